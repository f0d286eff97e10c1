/*
 * invoke does nothing, so kind has no effect.
 */
package app.home

/** The alarm-setting dialog's cancel: nothing more than the dialog's own dismissal. */
class AlarmDismissAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
