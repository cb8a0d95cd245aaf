/*
 * Tests the upgrade screen against the fake store, and the settings screen's preferences. Products
 * listed in PlayStore.products appear as prices, and approveNextPurchase makes the next purchase
 * succeed, which the screen turns into a stored subscription and an acknowledgment. The tests also
 * cover the generated binding's layout-tag check, the dark theme switch, and the share, feedback
 * and premium preferences.
 */
package com.quabedor.checker.corrector

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.SkuDetails
import com.quabedor.checker.corrector.databinding.ActivityUpgradePremiumBinding
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.ui.setting.SettingActivity
import com.quabedor.checker.corrector.ui.setting.SettingPreferencesFragment
import com.quabedor.checker.corrector.utils.SettingManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpgradeAndSettingsTest {
    @Before
    fun setUp() = resetServices()

    private fun offerProducts() {
        // Each SKU's price is expected to appear with its period, for example "$1.99 / week".
        PlayStore.products += listOf(SkuDetails("weekly", "$1.99"), SkuDetails("monthly", "$4.99"), SkuDetails("annual", "$29.99"))
    }

    private fun startUpgrade(): UpgradePremiumActivity {
        val upgrade = start(UpgradePremiumActivity::class.java).get()
        // Prices load asynchronously; the wait runs only when products exist, since otherwise
        // there is nothing to wait for.
        if (PlayStore.products.isNotEmpty()) waitUntil { upgrade.text(R.id.weekly_price).contains("$") }
        return upgrade
    }

    private fun preference(key: String): Preference {
        val settings = start(SettingActivity::class.java).get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as SettingPreferencesFragment
        // findPreference returns null for an unknown key, and the !! then fails the test; each
        // call starts a new SettingActivity.
        return fragment.findPreference(key)!!
    }

    /**
     * Reads started intents from the application's shadow, because preference() does not keep the
     * activity it starts.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theThreePricesAreShown() {
        offerProducts()
        val upgrade = startUpgrade()
        assertEquals("$1.99 / week", upgrade.text(R.id.weekly_price))
        assertEquals("$4.99 / month", upgrade.text(R.id.monthly_price))
        assertEquals("$29.99 / year", upgrade.text(R.id.annual_price))
    }

    @Test
    fun aCompletedPurchaseMakesASubscriberAndTheMainScreenFollows() {
        offerProducts()
        PlayStore.approveNextPurchase = true
        val upgrade = startUpgrade()
        // With the purchase approved, a click on weekly records one purchase, sets the
        // subscription flag and gives a welcome toast.
        upgrade.click(R.id.weekly_layout)
        assertEquals("weekly", PlayStore.purchases.single().sku)
        assertTrue(SettingManager.isSubscription())
        assertEquals("Welcome Premium user", ShadowToast.getTextOfLatestToast())
        // Acknowledgment happens later in the background, and three seconds of looper time after
        // it the screen has finished.
        waitUntil { PlayStore.purchases.single().isAcknowledged }
        shadowOf(upgrade.mainLooper).idleFor(Duration.ofSeconds(3))
        assertTrue(upgrade.isFinishing)
        // A new MainActivity picks up the subscription, hides the gift box, remove-ads and ad
        // button, and shows the plain Check Grammar label.
        val main = startMain().get()
        waitUntil { !main.isShown(R.id.gift_box) }
        assertEquals("Check Grammar", main.text(R.id.check_grammar))
        assertFalse(main.isShown(R.id.remove_ads) || main.isShown(R.id.start_ad))
    }

    @Test
    fun aBuyPressWithoutProductsShowsTheFailedPurchaseDialog() {
        val upgrade = startUpgrade()
        // Pressing buy with no products shows the purchase_failed dialog and leaves the
        // subscription unset.
        upgrade.click(R.id.upgrade)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(upgrade.getString(R.string.purchase_failed), message.text.toString())
        assertFalse(SettingManager.isSubscription())
    }

    @Test
    fun restoreFindsAPurchaseOrSaysThereIsNone() {
        val upgrade = startUpgrade()
        // With no purchases in the store, restore toasts nothing_restore.
        upgrade.click(R.id.restore_purchases)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(upgrade.getString(R.string.nothing_restore), ShadowToast.getTextOfLatestToast())
        assertFalse(SettingManager.isSubscription())
        offerProducts()
        PlayStore.approveNextPurchase = true
        val again = startUpgrade()
        again.click(R.id.monthly_layout)
        // Clearing the stored flag after buying monthly leaves the restore to find the store's
        // purchase and set the flag again.
        SettingManager.setIsSubscription(false)
        again.click(R.id.restore_purchases)
        waitUntil { ShadowToast.getTextOfLatestToast() == again.getString(R.string.restore_success) }
        assertTrue(SettingManager.isSubscription())
        again.click(R.id.btnClose)
        assertTrue(again.isFinishing)
    }

    @Test
    fun theBindingMapperChecksTheLayoutTag() {
        val root = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_GrammarChecker))
            .inflate(R.layout.activity_upgrade_premium, null)
        // A foreign tag makes bind throw IllegalArgumentException, a null tag throws a
        // RuntimeException, and only the layout's own tag with the _0 suffix binds.
        root.tag = "layout/other_0"
        assertThrows(IllegalArgumentException::class.java) { ActivityUpgradePremiumBinding.bind(root) }
        root.tag = null
        assertThrows(RuntimeException::class.java) { ActivityUpgradePremiumBinding.bind(root) }
        root.tag = "layout/activity_upgrade_premium_0"
        assertEquals(root, ActivityUpgradePremiumBinding.bind(root).root)
    }

    @Test
    fun theDarkThemeSwitchIsStoredAndApplied() {
        // The dark_theme switch stores true and applies night mode YES; after night mode is reset
        // to NO, starting MainActivity applies the stored setting again.
        preference("dark_theme").performClick()
        assertTrue(SettingManager.isDarkTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        startMain()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun removeAdsOpensTheUpgradeScreenOrSaysAlreadyPremium() {
        // For a non-subscriber, remove_ads opens the upgrade screen; for a subscriber, correct_all
        // only toasts already_premium.
        val removeAds = preference("remove_ads")
        removeAds.performClick()
        assertEquals(UpgradePremiumActivity::class.java.name, nextStarted().component!!.className)
        SettingManager.setIsSubscription(true)
        val correctAll = preference("correct_all")
        correctAll.performClick()
        assertEquals(correctAll.context.getString(R.string.already_premium), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAppAndFeedback() {
        val share = preference("shareApp")
        // Share wraps its text in a chooser, and the inner intent's text ends with the store
        // details path for this package.
        share.performClick()
        val chooser = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.quabedor.checker.corrector"))
        val feedback = preference("feedback")
        // The feedback mail goes to the fixed mail app package, and its body includes the emulated
        // SDK level, 35 here.
        feedback.performClick()
        val email = nextStarted()
        assertEquals("com.google.android.gm", email.`package`)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("sdk_version = 35"))
    }
}
