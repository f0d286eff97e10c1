/*
 * Opens the premium screen from a Home built when JUnit creates each test instance, then checks
 * the plan prices, a buy tap with no purchase, and a buy tap with a yearly subscription in
 * BillingClient.testPurchases. openPremium taps Home's steps help view, builds PremiumActivity
 * from the Intent Home started, and then pauses Home. The second test resumes Home afterwards to
 * check that its ad layout is gone. The After hook empties testPurchases, a static list that every
 * test shares.
 */
package com.norbefen.stepper.ui.activity.premium

import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.norbefen.stepper.component
import com.norbefen.stepper.startHome
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The premium screen, opened from Home's steps tab; the billing stand-in answers unpaid unless the test adds a purchase. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val homeScreen = startHome()
    private val home: HomeActivity = homeScreen.get()
    /**
     * A getter, so each read returns the value stored at that moment rather than at construction.
     */
    private val premium get() = component().prefsStore.getBoolean("premium")

    @After
    fun noPurchases() = BillingClient.testPurchases.clear()

    @Test
    fun plansAreListedAndBuyingWithoutAPurchaseLeavesTheUserUnpaid() {
        val screen = openPremium()
        waitFor { screen.binding.lifetimePrice.text.isNotEmpty() }
        // Every product here carries the same base price, so the expected strings differ only in
        // the period suffix on the first two.
        assertEquals(listOf("Rs 1,000/month", "Rs 1,000/year", "Rs 1,000"), listOf(screen.binding.monthlyPrice, screen.binding.yearlyPrice, screen.binding.lifetimePrice).map { it.text.toString() })
        screen.binding.lifetimeCard.performClick()
        screen.binding.buyButton.performClick()
        waitFor { screen.binding.buyButton.isEnabled } // the tap's throttle is over: the store has answered
        // With no purchase added, launchBillingFlow in BillingClient reports a user cancel, so
        // premium stays false and the screen stays open.
        assertFalse(premium)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPurchaseSetsPremiumClosesTheScreenAndHidesHomesAds() {
        // While unpaid, Home's native ad shows once the network is seen (the phone has been up a while).
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        waitFor { home.binding.nativeAdBinding.adFrame.isShown }
        val screen = openPremium()
        waitFor { screen.binding.lifetimePrice.text.isNotEmpty() }
        // The yearly plan, picked by default: a subscription reaches the store's purchase flow.
        BillingClient.testPurchases.add(Purchase(BillingClient.ProductType.SUBS, "yearly_plan"))
        screen.binding.buyButton.performClick()
        waitFor { screen.isFinishing }
        assertTrue(premium)
        homeScreen.resume()
        assertFalse(home.binding.adLayout.isShown)
    }

    private fun openPremium(): PremiumActivity {
        // Robolectric records the Intent Home starts instead of launching it, and the next line
        // builds PremiumActivity from that Intent.
        home.stepsLazy.value.binding!!.helpView.performClick()
        val screen = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        homeScreen.pause()
        return screen
    }
}
