package app.premium.ui

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.PremiumBinding

object BindingInflater : Function1<LayoutInflater, PremiumBinding> {
    override fun invoke(p0: LayoutInflater): PremiumBinding {
        // Inflated with no parent and not attached, so the returned root is the layout's own top
        // view.
        val view = p0.inflate(2131492904, null, false)
        // Each required child is looked up in turn; id keeps the one that turned out missing.
        var id = 2131296401
        // The do-while(false) block gives one exit point. Any missing view breaks out to the throw
        // below with id naming it.
        bind@ do {
            val firstText: AppCompatTextView = d6.l_2.d0(2131296401, view) ?: break@bind
            id = 2131296641
            val appImage: AppCompatImageView = d6.l_2.d0(2131296641, view) ?: break@bind
            id = 2131296672
            val firstImage: ImageView = d6.l_2.d0(2131296672, view) ?: break@bind
            id = 2131296675
            // Some lookups only check that the view exists; their results are not passed into the
            // binding.
            d6.l_2.d0<AppCompatImageView>(2131296675, view) ?: break@bind
            id = 2131296678
            val secondImage: ImageView = d6.l_2.d0(2131296678, view) ?: break@bind
            id = 2131296712
            val thirdImage: ImageView = d6.l_2.d0(2131296712, view) ?: break@bind
            id = 2131296730
            d6.l_2.d0<AppCompatTextView>(2131296730, view) ?: break@bind
            id = 2131296731
            d6.l_2.d0<AppCompatTextView>(2131296731, view) ?: break@bind
            id = 2131296732
            d6.l_2.d0<AppCompatTextView>(2131296732, view) ?: break@bind
            id = 2131296777
            d6.l_2.d0<AppCompatTextView>(2131296777, view) ?: break@bind
            id = 2131296778
            d6.l_2.d0<AppCompatTextView>(2131296778, view) ?: break@bind
            id = 2131296781
            d6.l_2.d0<AppCompatTextView>(2131296781, view) ?: break@bind
            id = 2131296811
            d6.l_2.d0<AppCompatTextView>(2131296811, view) ?: break@bind
            id = 2131296823
            d6.l_2.d0<AppCompatTextView>(2131296823, view) ?: break@bind
            id = 2131296827
            d6.l_2.d0<AppCompatTextView>(2131296827, view) ?: break@bind
            id = 2131296858
            val firstLayout: ConstraintLayout = d6.l_2.d0(2131296858, view) ?: break@bind
            id = 2131296874
            d6.l_2.d0<ConstraintLayout>(2131296874, view) ?: break@bind
            id = 2131296860
            val secondLayout: ConstraintLayout = d6.l_2.d0(2131296860, view) ?: break@bind
            id = 2131296873
            val thirdLayout: ConstraintLayout = d6.l_2.d0(2131296873, view) ?: break@bind
            // The inflated root must be a ConstraintLayout; any other type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            id = 2131297235
            val secondText: AppCompatTextView = d6.l_2.d0(2131297235, view) ?: break@bind
            id = 2131297236
            val thirdText: AppCompatTextView = d6.l_2.d0(2131297236, view) ?: break@bind
            id = 2131297237
            val fourthText: AppCompatTextView = d6.l_2.d0(2131297237, view) ?: break@bind
            id = 2131297445
            val fifthText: AppCompatTextView = d6.l_2.d0(2131297445, view) ?: break@bind
            // The argument order must match the PremiumBinding constructor.
            return PremiumBinding(
                root, firstText, appImage, firstImage,
                secondImage, thirdImage, firstLayout, secondLayout, thirdLayout,
                secondText, thirdText, fourthText, fifthText
            )
        } while (false)
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
