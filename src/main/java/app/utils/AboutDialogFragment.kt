package app.utils

import base.BaseFragment
import com.norbefen.stepper.databinding.DialogeRestrictionBinding

/** The background-restriction dialog ("RestrictionDialoge"): its text closes it, its button opens the maker's autostart settings. */
class AboutDialogFragment : BaseFragment<DialogeRestrictionBinding>(RestrictionBindingInflater) {
    override fun onBindingCreated(binding: DialogeRestrictionBinding) {
        AppUtils.runIfFragmentAttached(this, ActivityActionHandler(this, 0))
    }
}
