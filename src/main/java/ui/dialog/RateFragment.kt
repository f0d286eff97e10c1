package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import app.utils.show
import app.utils.windowsSize
import com.norbefen.stepper.databinding.DialogeRateBinding
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import base.BaseFragment

class RateFragment : BaseFragment<DialogeRateBinding>(DialogeRateBinding::inflate) {

    companion object {
        /**
         * Shared across instances; when true the OK button is shown, and nothing here hides it
         * again.
         */
        var showOkButton = false
    }

    val viewModel: HomeViewModel by activityViewModels()

    override fun setupViews(savedInstanceState: Bundle?) {


        binding?.let {
            if (showOkButton)
                it.btnOk.show()

            it.btnOk.setOnClickAction {
                // Shown only on back from home: OK leaves the app (FeedbackListener 1).
                runIfFragmentAttached(FeedbackListener(this, 1))
            }


            try {
                // Set rating change callback
                it.ratingBar.setCallback { _ ->
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.norbefen.stepper"
                        )
                    )
                    // Any rating change opens the store page; the rating value itself is ignored.
                    try { startActivity(intent) } catch (e: Exception) { }
                }

            } catch (e: Exception) {

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Stamps "setTime" and sizes the dialog; the size is then set below.
        runIfFragmentAttached(FeedbackListener(this, 0))

        // Width fills the parent and height is 70% of the screen, e.g. 2400 px tall gives 1680.
        runIfFragmentAttached(this) {

            val window = dialog?.window

// Get the screen size
            val height = windowsSize().y

// Set the new height in layout parameters
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (height * 0.70).toInt()
            )

        }
    }
}
