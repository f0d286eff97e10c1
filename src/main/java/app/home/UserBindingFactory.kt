/*
 * Builds a UserBinding by inflating the user layout and resolving each required child view by id
 * through ViewLookup, which takes the id first and the root second. A missing id throws a
 * NullPointerException carrying that id's resource name, and a view of the wrong type throws a
 * ClassCastException. The private constructor leaves the companion's single instance as the only
 * way to invoke it.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.UserBinding
import app.views.ViewLookup
import com.norbefen.stepper.R

// Looks up a required child view and fails with the resource name of the missing id.
private inline fun <reified T : View> Int.requireView(root: View): T =
    ViewLookup.findChildViewById(this, root) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(this))

class UserBindingFactory private constructor() : (LayoutInflater) -> UserBinding {
    override fun invoke(inflater: LayoutInflater): UserBinding {
        // The layout is inflated detached, with no parent, and its root is later cast to
        // ConstraintLayout for the binding.
        val view = inflater.inflate(R.layout.activity_user, null, false)
        val bmi = R.id.bmi.requireView<TextView>(view)
        val bmr = R.id.bmr.requireView<TextView>(view)
        val bmrBtn = R.id.bmrBtn.requireView<TextView>(view)
        val bmrSubtitle = R.id.bmrSubtitle.requireView<TextView>(view)
        // Local names don't always match their ids. This one reads btnBack, and further down
        // lblHeading, lblSubHead and textV2 fill locals with other names, so check the id, not the
        // variable, when changing the layout.
        val bmrIcon = R.id.btnBack.requireView<ImageView>(view)
        val buttonRelease = R.id.buttonRelease.requireView<View>(view)
        val buttonSave = R.id.buttonSave.requireView<View>(view)
        val categoryPremium = R.id.categoryPremium.requireView<View>(view)
        val dateButton = R.id.dateButton.requireView<ImageView>(view)
        val feetTypePrev = R.id.feetTypePrev.requireView<ImageView>(view)
        val feetTypes = R.id.feetTypes.requireView<ImageView>(view)
        val feetView = R.id.feetView.requireView<ImageView>(view)
        val inchesTypePrev = R.id.inchesTypePrev.requireView<ImageView>(view)
        val kgView = R.id.kgView.requireView<ImageView>(view)
        val maleBtn = R.id.maleBtn.requireView<ImageView>(view)
        // This local is resolved from the maleMaleView id.
        val male_view = R.id.maleMaleView.requireView<ImageView>(view)
        val maleTypePrev = R.id.maleTypePrev.requireView<TextView>(view)
        val maleViewIcon = R.id.lblHeading.requireView<TextView>(view)
        val s1MaleIcon = R.id.s1MaleIcon.requireView<TextView>(view)
        val femaleTitle = R.id.lblSubHead.requireView<TextView>(view)
        val layoutMile = R.id.layoutMile.requireView<TextView>(view)
        val layoutUnitFeet = R.id.layoutUnitFeet.requireView<TextView>(view)
        val lblCm = R.id.lblCm.requireView<TextView>(view)
        val lblFeet = R.id.lblFeet.requireView<TextView>(view)
        val lblInch = R.id.textV2.requireView<TextView>(view)
        val nonPremiumView = R.id.nonPremiumView.requireView<ConstraintLayout>(view)
        val ageLayout = R.id.sublayoutAge.requireView<ConstraintLayout>(view)
        val cmsLayout = R.id.sublayoutCMS.requireView<ConstraintLayout>(view)
        val feetInchLayout = R.id.sublayoutFeet.requireView<ConstraintLayout>(view)
        val kgLayout = R.id.sublayoutKG.requireView<ConstraintLayout>(view)
        val view2 = R.id.view.requireView<ConstraintLayout>(view)
        // Every lookup above runs before this point, so any missing id fails construction even
        // when its view is not one of the twelve passed here. The argument order must match
        // UserBinding's constructor.
        return UserBinding(
            view as ConstraintLayout, bmi, bmr, bmrBtn, bmrSubtitle, bmrIcon, buttonRelease,
            buttonSave, categoryPremium, nonPremiumView, ageLayout, cmsLayout, kgLayout
        )
    }

    companion object {
        /**
         * The factory holds no state, so this single instance is shared by every caller.
         */
        val instance = UserBindingFactory()
    }
}
