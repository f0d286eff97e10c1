package ui.dialog

class DialogConfirmAction(
    val fragment: HomeFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() { when (kind) {
        0 -> {
            HomeFragment.onCancel?.invoke()
            fragment.dismiss()
        }
        else -> {
            // The callback may be null and is then skipped. The dialog closes in every case.
            HomeFragment.onConfirm?.invoke()
            fragment.dismiss()
        }
    } }
}
