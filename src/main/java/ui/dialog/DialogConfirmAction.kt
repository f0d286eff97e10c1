package ui.dialog

class DialogConfirmAction(
    val fragment: YesterdayDialog,
    val kind: Int,
) : () -> Unit {
    override fun invoke() { when (kind) {
        0 -> {
            YesterdayDialog.onCancel?.invoke()
            fragment.dismiss()
        }
        else -> {
            // The callback may be null and is then skipped. The dialog closes in every case.
            YesterdayDialog.onConfirm?.invoke()
            fragment.dismiss()
        }
    } }
}
