/*
 * Handles clicks on the feedback screen. Kinds 0 to 5 each toggle one of six bug-category chips,
 * and any other kind validates the form and hands an email draft to a chooser. The selection flags
 * live on the FeedbackActivity rather than in this object, so toggles made through separate
 * instances add up there and the send branch reads them later. Each toggle flips its flag and
 * swaps both the background and the text color, keeping the chip's look in step with its flag.
 */
package app.home

import android.content.Intent
import android.os.Build
import com.norbefen.stepper.databinding.FeedbackBinding
import app.utils.setTextColorFromRes
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.activity.home.FeedbackActivity

class FeedbackAction(
    private val activity: FeedbackActivity,
    private val binding: FeedbackBinding,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            with(binding) {
                when (kind) {
                    // A selected chip gets the filled background with white text; deselecting
                    // restores the edit background and description color. Kinds 1 to 5 follow the
                    // same pattern for network, GPS, steps counting, performance and other.
                    0 -> {
                        if (batteryBugSelected) {
                            batteryBugSelected = false
                            btnBatteryBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnBatteryBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            batteryBugSelected = true
                            btnBatteryBug.setBackgroundResource(R.drawable.bkg_button_selected)
                            btnBatteryBug.setTextColorFromRes(R.color.white)
                        }
                    }
                    1 -> {
                        if (networkBugSelected) {
                            networkBugSelected = false
                            btnNetworkBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnNetworkBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            // Here the color is set before the flag and background, unlike the
                            // battery branch, but all three are set before returning, so the end
                            // state is the same.
                            btnNetworkBug.setTextColorFromRes(R.color.white)
                            networkBugSelected = true
                            btnNetworkBug.setBackgroundResource(R.drawable.bkg_button_selected)
                        }
                    }
                    2 -> {
                        if (gpsBugSelected) {
                            gpsBugSelected = false
                            btnGPSBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnGPSBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            gpsBugSelected = true
                            btnGPSBug.setTextColorFromRes(R.color.white)
                            btnGPSBug.setBackgroundResource(R.drawable.bkg_button_selected)
                        }
                    }
                    3 -> {
                        if (stepsCountingBugSelected) {
                            stepsCountingBugSelected = false
                            btnStepsCountingBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnStepsCountingBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            stepsCountingBugSelected = true
                            btnStepsCountingBug.setTextColorFromRes(R.color.white)
                            btnStepsCountingBug.setBackgroundResource(R.drawable.bkg_button_selected)
                        }
                    }
                    4 -> {
                        if (performanceBugSelected) {
                            performanceBugSelected = false
                            btnPerformanceBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnPerformanceBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            performanceBugSelected = true
                            btnPerformanceBug.setBackgroundResource(R.drawable.bkg_button_selected)
                            btnPerformanceBug.setTextColorFromRes(R.color.white)
                        }
                    }
                    5 -> {
                        if (otherBugSelected) {
                            otherBugSelected = false
                            btnOtherBug.setBackgroundResource(R.drawable.bkg_button_edit)
                            btnOtherBug.setTextColorFromRes(R.color.feedbackDescription)
                        } else {
                            otherBugSelected = true
                            btnOtherBug.setBackgroundResource(R.drawable.bkg_button_selected)
                            btnOtherBug.setTextColorFromRes(R.color.white)
                        }
                    }
                    else -> {
                        // Sending is refused only when no chip is selected and the trimmed text
                        // has at most 5 characters. For example, "hello" (5) with no chip shows
                        // the toast, while "hello!" (6) or any single selected chip lets it
                        // through.
                        if (!batteryBugSelected && !networkBugSelected && !gpsBugSelected &&
                            !stepsCountingBugSelected && !performanceBugSelected && !otherBugSelected &&
                            edit.text.toString().trim().length <= 5
                        ) {
                            AppUtils.showToast(
                                activity,
                                activity.getString(R.string.msg_please_write_detail)
                            )
                        } else {
                            // The body lists one line per selected chip in the fixed order
                            // battery, network, GPS, steps counting, performance, other, whatever
                            // order they were clicked in, using each chip's visible label.
                            val sb = StringBuilder()
                            if (batteryBugSelected) {
                                sb.append(btnBatteryBug.text)
                                sb.append("\n")
                            }
                            if (networkBugSelected) {
                                sb.append(btnNetworkBug.text)
                                sb.append("\n")
                            }
                            if (gpsBugSelected) {
                                sb.append(btnGPSBug.text)
                                sb.append("\n")
                            }
                            if (stepsCountingBugSelected) {
                                sb.append(btnStepsCountingBug.text)
                                sb.append("\n")
                            }
                            if (performanceBugSelected) {
                                sb.append(btnPerformanceBug.text)
                                sb.append("\n")
                            }
                            if (otherBugSelected) {
                                sb.append(btnOtherBug.text)
                                sb.append("\n")
                            }
                            // The typed text is added after a blank gap only when it is non-blank
                            // after trimming, so a chip-only report carries no empty detail
                            // section.
                            if (edit.text.toString().trim().isNotEmpty()) {
                                sb.append("\n\n")
                                sb.append(edit.text.trim())
                            }
                            // The app version and device model with SDK level are appended to
                            // every message, after the chips and text.
                            sb.append("\n\nApp Version 1.2.3(24)\n")
                            sb.append("Model ${Build.MODEL}(${Build.VERSION.SDK_INT})")
                            sb.append("\n")

                            // Trimming removes the leading blank lines left when no chip precedes
                            // the text, as well as the trailing newline. For example, with no chip
                            // and text "x", the body "\n\nx\n\nApp..." becomes "x\n\nApp...".
                            val mailTemplate = if (sb.isNotEmpty()) {
                                sb.toString().trim()
                            } else ""

                            //send an email
                            val sendMail = Intent(Intent.ACTION_SEND).apply {
                                // The message/rfc822 MIME type marks the content as an email
                                // message for apps resolving ACTION_SEND.
                                type = "message/rfc822"
                                putExtra(Intent.EXTRA_SUBJECT, "Pedometer Feedback")
                                putExtra(Intent.EXTRA_TEXT, mailTemplate)
                                // EXTRA_EMAIL expects a String array of recipients, hence the
                                // single-element array.
                                putExtra(
                                    Intent.EXTRA_EMAIL,
                                    arrayOf("feedback@mail.example")
                                )
                                // Setting a package limits resolution to that one app package, so
                                // the chooser offers only that target.
                                setPackage("com.google.android.gm")
                            }
                            // The send is launched through a chooser with request code 111222,
                            // which the activity's result callback receives.
                            startActivityForResult(Intent.createChooser(sendMail, "Send Email"), 111222)
                        }
                    }
                }
            }
        }
    }
}
