/*
 * Inflates the premium layout and builds a PremiumBinding from it, failing if any required child
 * view is missing. Each child id is checked in a fixed order inside a do-while(false) block
 * labelled bind. A missing view breaks out of the block, and id then names the view that was
 * missing. Some views are looked up only to confirm that they exist and are not passed to the
 * binding. On success the method returns from inside the block, so the code after it runs only on
 * failure.
 */
package app.premium.ui

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.PremiumBinding

object BindingInflater : Function1<LayoutInflater, PremiumBinding> {
    override fun invoke(inflater: LayoutInflater): PremiumBinding {
        // With a null parent and attachToRoot false, the inflated view comes back unattached to
        // any parent.
        val view = inflater.inflate(R.layout.activity_premium, null, false)
        // Each required child is looked up in turn; id keeps the one that turned out missing.
        var id = R.id.ok
        // The block runs exactly once; it exists only as the target for break@bind.
        bind@ do {
            val buyButton: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.ok) ?: break@bind
            id = R.id.close
            val closeButton: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.close) ?: break@bind
            id = R.id.img_lifetime
            val imgLifetime: ImageView = ViewBindings.findChildViewById(view, R.id.img_lifetime) ?: break@bind
            id = R.id.premium_icon
            // The result is discarded: this lookup only makes inflation fail when the view is
            // absent.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_icon) ?: break@bind
            id = R.id.img_monthly
            val imgMonthly: ImageView = ViewBindings.findChildViewById(view, R.id.img_monthly) ?: break@bind
            id = R.id.img_yearly
            val imgYearly: ImageView = ViewBindings.findChildViewById(view, R.id.img_yearly) ?: break@bind
            id = R.id.feature_text_1
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.feature_text_1) ?: break@bind
            id = R.id.feature_text_2
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.feature_text_2) ?: break@bind
            id = R.id.feature_text_3
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.feature_text_3) ?: break@bind
            id = R.id.premium_title
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.premium_title) ?: break@bind
            id = R.id.label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.label) ?: break@bind
            id = R.id.premium_subtitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.premium_subtitle) ?: break@bind
            id = R.id.message
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.message) ?: break@bind
            id = R.id.plan_label_1
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.plan_label_1) ?: break@bind
            id = R.id.plan_label_2
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.plan_label_2) ?: break@bind
            id = R.id.card_lifetime
            val lifetimeCard: ConstraintLayout = ViewBindings.findChildViewById(view, R.id.card_lifetime) ?: break@bind
            id = R.id.features_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.features_layout) ?: break@bind
            id = R.id.card_monthly
            val monthlyCard: ConstraintLayout = ViewBindings.findChildViewById(view, R.id.card_monthly) ?: break@bind
            id = R.id.card_yearly
            val yearlyCard: ConstraintLayout = ViewBindings.findChildViewById(view, R.id.card_yearly) ?: break@bind
            // If the layout root is not a ConstraintLayout, this cast throws ClassCastException
            // rather than the missing-view error.
            val root = view as ConstraintLayout
            id = R.id.price_lifetime
            val lifetimePrice: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.price_lifetime) ?: break@bind
            id = R.id.price_monthly
            val monthlyPrice: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.price_monthly) ?: break@bind
            id = R.id.price_yearly
            val yearlyPrice: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.price_yearly) ?: break@bind
            id = R.id.terms_text
            val termsText: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.terms_text) ?: break@bind
            // The argument order must match the PremiumBinding constructor; several arguments
            // share a type, so swapping two of them would still compile.
            return PremiumBinding(
                root, buyButton, closeButton, imgLifetime,
                imgMonthly, imgYearly, lifetimeCard, monthlyCard, yearlyCard,
                lifetimePrice, monthlyPrice, yearlyPrice, termsText
            )
        } while (false)
        // Reached only after a break; getResourceName turns the missing id into a readable
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
