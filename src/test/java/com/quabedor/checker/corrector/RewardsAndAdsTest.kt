/*
 * Tests the paid and ad-driven paths on MainActivity. A subscription in the fake store hides the
 * ads and the free-check counter, and shown interstitials are counted from MobileAds log lines.
 * The gift box opens a rewards sheet that offers a rewarded ad or a rating. Each option leads to a
 * dialog whose buttons change the check limit or the stored rating time, or start the store, mail
 * or upgrade screens.
 */
package com.quabedor.checker.corrector

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.quabedor.checker.corrector.ui.MainActivity
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.ui.rewards.BottomRewards
import com.quabedor.checker.corrector.utils.SettingManager
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RewardsAndAdsTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000

    @Before
    fun setUp() = resetServices()

    /**
     * Each log line under the MobileAds tag that starts with interstitial counts as one
     * interstitial shown.
     */
    private fun interstitialsShown() =
        ShadowLog.getLogsForTag("MobileAds").count { it.msg.startsWith("interstitial") }

    private fun subscribe() {
        // Puts a purchased annual subscription into the fake store before the app queries it.
        PlayStore.purchases.add(Purchase("annual", BillingClient.SkuType.SUBS, Purchase.PurchaseState.PURCHASED, true, "t"))
    }

    /** Opens the rewards sheet from the gift box and taps one of its options. */
    private fun MainActivity.chooseReward(option: Int): Dialog {
        click(R.id.gift_box)
        idle()
        // The sheet is looked up by its tag, bottomRewards; requireView throws if the sheet has no
        // view yet, which is why idle runs before this line.
        val sheet = supportFragmentManager.findFragmentByTag("bottomRewards") as BottomRewards
        sheet.requireView().findViewById<View>(option).performClick()
        idle()
        // Returns the dialog that the chosen option opened.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aCurrentSubscriptionHidesTheAdsAndTheFreeTier() {
        subscribe()
        val main = startMain().get()
        // The subscription state arrives asynchronously, so the test waits for the stored flag
        // before checking the UI.
        waitUntil { SettingManager.isSubscription() }
        assertEquals("Check Grammar", main.text(R.id.check_grammar))
        assertFalse(main.isShown(R.id.remove_ads) || main.isShown(R.id.gift_box) || main.isShown(R.id.start_ad))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ad_view_container).visibility)
        // The hidden start_ad button is clicked anyway, and for a subscriber it must show no
        // interstitial.
        main.click(R.id.start_ad)
        assertEquals(0, interstitialsShown())
    }

    @Test
    fun theBannerIsPlacedAndAnInterstitialFollowsEverySecondCheck() {
        val main = startMain().get()
        assertTrue(main.findViewById<android.view.ViewGroup>(R.id.ad_view_container).getChildAt(0) is AdView)
        // The first check shows no interstitial and the second shows one, so one follows every
        // second check; start_ad then shows another.
        main.check("He goes home.")
        assertEquals(0, interstitialsShown())
        main.check("She goes home.")
        assertEquals(1, interstitialsShown())
        main.click(R.id.start_ad)
        assertEquals(2, interstitialsShown())
    }

    @Test
    fun watchingARewardedAdRaisesTheLimitByOne() {
        val main = startMain().get()
        // Watching only starts after a confirmation dialog; the limit goes from 10 to 11 only when
        // yes is pressed in the reward dialog.
        val confirmation = main.chooseReward(R.id.ads_layout)
        confirmation.findViewById<View>(R.id.watch_now).performClick()
        idle()
        val reward = ShadowDialog.getLatestDialog()
        assertNotNull(reward.findViewById(R.id.yes))
        assertEquals(10, SettingManager.limitCheckGrammarNumber)
        reward.findViewById<View>(R.id.yes).performClick()
        idle()
        assertEquals(11, SettingManager.limitCheckGrammarNumber)
        assertEquals("Free Grammar Check(11)", main.text(R.id.check_grammar))
    }

    @Test
    fun fiveStarsOpenTheStoreAndGiveTwoChecks() {
        val main = startMain().get()
        val rating = main.chooseReward(R.id.rate_app_layout)
        // Setting five stars fires the bar's listener: the store page opens, the limit rises by 2
        // from 10 to 12, rateAppTime is set to now, and the dialog closes.
        rating.findViewById<ScaleRatingBar>(R.id.rating_bar).rating = 5f
        idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.quabedor.checker.corrector", store.dataString)
        assertEquals(12, SettingManager.limitCheckGrammarNumber)
        assertTrue(System.currentTimeMillis() - SettingManager.rateAppTime < day)
        assertFalse(rating.isShowing)
    }

    @Test
    fun fewerStarsAskForFeedbackByEmail() {
        // A rating 31 days ago allows rating again; 3 stars lead to a feedback dialog whose mail
        // includes the version, and the limit stays at 10.
        SettingManager.rateAppTime = System.currentTimeMillis() - 31 * day
        val main = startMain().get()
        main.chooseReward(R.id.rate_app_layout).findViewById<ScaleRatingBar>(R.id.rating_bar).rating = 3f
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send_feedback).performClick()
        val email = shadowOf(main).nextStartedActivity
        assertEquals("com.google.android.gm", email.`package`)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("version = 21"))
        assertEquals(10, SettingManager.limitCheckGrammarNumber)
    }

    @Test
    fun rateAgainWithin30DaysLeadsToTheUpgradeScreen() {
        // A rating only 29 days ago makes the rate option offer an upgrade button instead.
        SettingManager.rateAppTime = System.currentTimeMillis() - 29 * day
        val main = startMain().get()
        main.chooseReward(R.id.rate_app_layout).findViewById<View>(R.id.upgrade).performClick()
        assertEquals(UpgradePremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
