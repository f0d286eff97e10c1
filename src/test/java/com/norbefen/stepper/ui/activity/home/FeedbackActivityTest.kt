/*
 * Opens feedback from Home's settings tab and checks both outcomes. Sending with no text shows a
 * toast and starts nothing. A chosen category plus text starts an activity whose nested intent is
 * a mail send carrying both.
 */
package com.norbefen.stepper.ui.activity.home

import android.content.Intent
import com.norbefen.stepper.R
import com.norbefen.stepper.settingsTab
import com.norbefen.stepper.startHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun feedbackMailsTheChosenCategoryAndTextAndAnEmptyMessageIsRefused() {
        val home = startHome().get()
        settingsTab(home).binding!!.btnFeedback.performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val screen = feedback.binding

        screen.btnSendFeedback.performClick()
        assertEquals(feedback.getString(R.string.msg_please_write_detail), ShadowToast.getTextOfLatestToast())
        // A null next activity proves the refusal launched nothing.
        assertNull(shadowOf(feedback).nextStartedActivity)

        screen.btnGPSBug.performClick()
        screen.edit.setText("Steps stop at night")
        screen.btnSendFeedback.performClick()
        @Suppress("DEPRECATION")
        val mail = shadowOf(feedback).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // Only the start of the text is checked: the button's label, three newlines, the message
        // and a newline. Anything after it is free.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("${screen.btnGPSBug.text}\n\n\nSteps stop at night\n"))
    }
}
