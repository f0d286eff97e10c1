package ui.dialog

class DialogConfirmAction(
    val fragment: HomeFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() { when (kind) {
        0 -> fragment.dismiss()
        else -> {
            // Either callback may be null and is then skipped. The dialog closes in every case.
            HomeFragment.primaryAdapter?.invoke()
            HomeFragment.secondaryAdapter?.invoke()
            fragment.dismiss()
        }
    } }
}
