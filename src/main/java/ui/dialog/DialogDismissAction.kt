/*
 * Click handler for NotificationDialogFragment: index 0 runs the shared onCancel callback, any
 * other index runs onConfirm, and then the dialog is dismissed.
 */
package ui.dialog

class DialogDismissAction(
    private val owner: NotificationDialogFragment,
    private val index: Int
) :  () -> Unit{
    override fun invoke() {
        when (index) {
            0 -> {
                NotificationDialogFragment.onCancel?.invoke()
                owner.dismiss()
            }
            else -> {
                NotificationDialogFragment.onConfirm?.invoke()
                owner.dismiss()
            }
        }
    }
}
