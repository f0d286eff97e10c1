package base

import androidx.fragment.app.DialogFragment

/** Every fragment's and dialog's common parent: a fragment that can also show as a dialog. */
open class BaseDialogFragment : DialogFragment()
