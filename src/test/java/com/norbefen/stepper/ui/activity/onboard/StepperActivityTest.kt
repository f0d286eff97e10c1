/*
 * Checks that starting StepperActivity while the store already reports a yearly subscription ends
 * with the stored premium flag set. The purchase goes into BillingClient's static testPurchases
 * before setup, and the After hook empties that list again.
 */
package com.norbefen.stepper.ui.activity.onboard

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.norbefen.stepper.component
import com.norbefen.stepper.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepperActivityTest {
    @After
    fun noPurchases() = BillingClient.testPurchases.clear()

    @Test
    fun aPurchasePresentAtStartIsRestoredBySplash() {
        BillingClient.testPurchases.add(Purchase(BillingClient.ProductType.SUBS, "yearly_plan"))
        Robolectric.buildActivity(StepperActivity::class.java).setup()
        waitFor { component().prefsStore.getBoolean("premium") }
    }
}
