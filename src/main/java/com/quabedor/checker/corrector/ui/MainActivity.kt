/*
 * Runs the main grammar-checking screen. The user types or pastes text into an editor, and each
 * check counts against a quota stored in SettingManager. GrammarCheckViewModel returns a list of
 * Match results, which are drawn as underlined clickable spans; tapping one opens a panel of
 * replacements. currentText is the shared copy of the checked text: spans, copy, share, edit mode
 * and applied fixes all read or rewrite it. Around this flow the activity loads interstitial,
 * rewarded and banner ads and reads quota, ad-frequency and version values from Firebase Remote
 * Config. A BillingClient subscription query hides the ads and lifts the quota, and a receiver
 * registered in onResume turns two broadcast actions into reward and rating dialogs that add coins
 * to the limit.
 */
package com.quabedor.checker.corrector.ui

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quabedor.checker.corrector.BuildConfig
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.base.BaseActivity
import com.quabedor.checker.corrector.data.Match
import com.quabedor.checker.corrector.data.Replacement
import com.quabedor.checker.corrector.databinding.ActivityMainBinding
import com.quabedor.checker.corrector.extensions.hide
import com.quabedor.checker.corrector.extensions.invisible
import com.quabedor.checker.corrector.extensions.show
import com.quabedor.checker.corrector.extensions.toastCenter
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.ui.rewards.BottomRewards
import com.quabedor.checker.corrector.ui.setting.SettingActivity
import com.quabedor.checker.corrector.utils.ACTION_RATE_APP
import com.quabedor.checker.corrector.utils.ACTION_SHOW_REWARDED
import com.quabedor.checker.corrector.utils.Injection
import com.quabedor.checker.corrector.utils.SettingManager
import com.quabedor.checker.corrector.viewmodels.GrammarCheckViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.willy.ratingbar.ScaleRatingBar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements ReplacementAdapterListener so the replacement list in the error panel can call
 * onReplacementClick back here, which works on the Match that displayGrammarErrorDialog stored in
 * currentErrorSelected.
 */
class MainActivity : BaseActivity(), ReplacementAdapter.ReplacementAdapterListener {
    private lateinit var binding: ActivityMainBinding
    /**
     * Created in initAdsSdk during onCreate; onPause and onDestroy call into it, so initAdsSdk
     * must run before either can fire.
     */
    private lateinit var adView: AdView
    /**
     * The global layout listener fires on every layout pass, and this flag limits loadBanner to
     * the first pass, when the container has a real width.
     */
    private var initialLayoutComplete = false
    /**
     * Built lazily through the factory from Injection on first access, and scoped to this
     * activity's lifecycle by the viewModels delegate.
     */
    private val viewModel: GrammarCheckViewModel by viewModels {
        Injection.provideGrammarCheckViewModelFactory(this)
    }

    /**
     * Holds a loaded interstitial, or null before a load finishes, after a failed load, and once
     * an ad has been shown.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * One callback object shared by every interstitial; loadAd attaches it to each ad as that ad
     * finishes loading.
     */
    private var interstitialContentCallback: FullScreenContentCallback? = null
    private var mRewardedAd: RewardedAd? = null

    /**
     * The text the Match offsets refer to: the trimmed text last sent for checking, pasted text,
     * or the text after applied fixes.
     */
    private var currentText = ""
    /**
     * Matches still pending for currentText; onReplacementClick removes each fixed match before
     * handing the remainder to the view model.
     */
    private var currentErrorsList = ArrayList<Match>()
    /**
     * Set when an error span is tapped and read by onReplacementClick to know which range to
     * replace.
     */
    private var currentErrorSelected: Match? = null

    private var isShowAds = true

    /**
     * Computes the anchored adaptive banner width in dp from the container's width, falling back
     * to the full screen width while the container still measures 0.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Pixels are turned into dp because the adaptive size call takes dp; for example 1080 px
        // at density 2.75 gives 392.7, truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        // Applies the stored theme choice app-wide through AppCompatDelegate, so later activities
        // follow the same night mode.
        if (SettingManager.isDarkTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        setContentView(binding.root)
        // restoreEditText runs before observeEditTextLength attaches the watcher, so it has to set
        // the button visibility for the restored text itself.
        restoreEditText()
        initAdsSdk()
        loadRewardedAd()
        setOnClickListeners()
        observeEditTextLength()
        checkAppVersion()
        // initBillingClient must come before establishAConnectionToGooglePlay, because
        // billingClient is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException.
        initBillingClient()
        establishAConnectionToGooglePlay()
    }

    /**
     * Starts a rewarded ad load only when no ad is held; the callbacks store the ad or clear the
     * reference and reset mIsLoading either way.
     */
    private fun loadRewardedAd() {
        if (mRewardedAd == null) {
            mIsLoading = true
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                this,
                "YOUR_REWARDED_AD_UNIT_ID",
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Timber.d("adError = %s", adError.message)
                        mRewardedAd = null
                        mIsLoading = false
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        Timber.d("Ad was loaded.")
                        mRewardedAd = rewardedAd
                        mIsLoading = false
                    }
                }
            )
        }
    }

    /**
     * Raises the stored limit rather than lowering the used count, so the remaining checks grow by
     * rewardAmount: limit 5 with 5 used, then addCoins(2), gives limit 7 and the button shows 2
     * left.
     */
    private fun addCoins(rewardAmount: Int) {
        val currentCheckGrammarNumber = SettingManager.limitCheckGrammarNumber
        SettingManager.limitCheckGrammarNumber = currentCheckGrammarNumber + rewardAmount
        resetCheckGrammarButtonText()
    }

    /**
     * True between a rewarded load request and either of its callbacks.
     */
    private var mIsLoading = false

    // Show the ad if it's ready.
    private fun showRewardedAd() {
        // The content callback is installed before show so the dismiss handler can clear the
        // reference and preload the next ad; when no ad is loaded yet, the tap only logs.
        if (mRewardedAd != null) {
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Timber.d("Ad was dismissed.")

                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null

                    // Preload the next rewarded ad.
                    loadRewardedAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Timber.d("Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Timber.d("Ad showed fullscreen content.")
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mRewardedAd = null
                }
            }
            // The lambda is the reward listener; the ad SDK calls it only when the user earns the
            // reward, not on every dismissal.
            mRewardedAd?.show(this) {
                onUserEarnedReward(it)
            }
        } else {
            Timber.d("The rewarded ad wasn't ready yet.")
        }
    }

    /**
     * Grants nothing directly; the coin is added when the dialog opened here is dismissed.
     */
    private fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardAmount = rewardItem.amount
        showRewardReceivedDialog()
        Timber.d("User earned the reward.")
    }

    /**
     * Fills the editor with the text saved in onDestroy and shows the share, clear and email
     * buttons only when that text is non-empty.
     */
    private fun restoreEditText() {
        val text = SettingManager.lastText
        binding.edtText.setText(text)
        if (text.isNullOrEmpty()) {
            binding.btnShare.invisible()
            binding.btnClearText.invisible()
            binding.sendEmail.invisible()
        } else {
            binding.btnShare.show()
            binding.btnClearText.show()
            binding.sendEmail.show()
        }
    }

    /**
     * Both flags are written once billing setup succeeds; isSupportSubscription decides whether
     * purchases are queried.
     */
    private var isSupportSubscription = false
    private var isSupportInAppPurchase = false
    /**
     * Connects the billing client; after a disconnect, the same listener object is passed to
     * startConnection again, so setup handling repeats on reconnection.
     */
    private fun establishAConnectionToGooglePlay() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                billingClient.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("billingResult.responseCode = %s", billingResult.responseCode)
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Feature support is checked only after a successful setup, because
                        // isFeatureSupported needs a connected client.
                        isSupportSubscription = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK
                        Timber.d("isSupportSubscription = %s", isSupportSubscription)

                        isSupportInAppPurchase = billingClient.isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR).responseCode == BillingClient.BillingResponseCode.OK
                        Timber.d("isSupportInAppPurchase = %s", isSupportInAppPurchase)

                        if (isSupportSubscription) {
                            queryCurrentSubscriptionPurchases()
                        }
                    }
                    // Any setup result other than OK, including an unavailable billing service,
                    // marks the user as not subscribed.
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        SettingManager.setIsSubscription(false)
                    }
                    else -> {
                        SettingManager.setIsSubscription(false)
                    }
                }
            }
        })
    }

    /**
     * Runs the blocking queryPurchases call on the IO dispatcher and returns to the main thread
     * inside lifecycleScope before touching views, so the coroutine is cancelled with the
     * activity.
     */
    private fun queryCurrentSubscriptionPurchases() {
        lifecycleScope.launch {
            val purchaseResult = withContext(Dispatchers.IO) {
                billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            }
            Timber.d("purchaseResult = %s", Gson().toJson(purchaseResult))
            if (!purchaseResult.purchasesList.isNullOrEmpty()) {
                Timber.d("purchaseResult auto renew = %s", purchaseResult.purchasesList!![0].isAutoRenewing)
            } else {
                Timber.d("subscription not returned")
            }


            if (!purchaseResult.purchasesList.isNullOrEmpty()) {
                // Only the first subscription in the list is inspected; an auto-renewing one marks
                // the user subscribed, refreshes the button label and hides every ad entry point.
                if (purchaseResult.purchasesList!![0].isAutoRenewing) {
                    Timber.d("user bought the VIP subscription before, can be active or in grace period")
                    SettingManager.setIsSubscription(true)
                    resetCheckGrammarButtonText()
                    binding.removeAds.invisible()
                    binding.giftBox.invisible()
                    binding.startAd.invisible()
                    binding.adViewContainer.hide()
                    return@launch
                }
            }
            // Reached when the list is null, empty or its first purchase is not auto-renewing; the
            // flag is cleared and the ad views are shown again.
            SettingManager.setIsSubscription(false)
            binding.removeAds.show()
            binding.startAd.show()
            binding.adViewContainer.show()
        }
    }


    lateinit var billingClient: BillingClient
    private fun initBillingClient() {
        // purchaseUpdateListener is declared further down, but property initializers run during
        // construction, before onCreate, so it is already set when this builder runs.
        billingClient =
            BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases()
                .build()
    }

    /**
     * Installs the XML defaults before fetching, so every remoteConfig lookup returns a value even
     * when the fetch fails or the device is offline.
     */
    private fun checkAppVersion() {
        remoteConfig = Firebase.remoteConfig
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchAppVersion()
    }

    private lateinit var remoteConfig: FirebaseRemoteConfig

    private fun fetchAppVersion() {
        // The listener is tied to this activity, and it reads values whether or not the fetch
        // succeeded, falling back to previously activated values or the XML defaults.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                }
                // latestAppVersion and check_grammar_time_show_ads must hold integer strings,
                // since toInt throws NumberFormatException on anything else, including an empty
                // string.
                val latestAppVersion = remoteConfig["latestAppVersion"].asString().toInt()

                val checkGrammarTimeShowAds = remoteConfig["check_grammar_time_show_ads"].asString().toInt()
                // Stored for showInterstitial, which uses it as the modulus that spaces
                // interstitials between grammar checks.
                SettingManager.checkGrammarTimeShowAds = checkGrammarTimeShowAds

                // toBoolean yields true only for "true" in any letter case; every other string
                // disables unlimited checking.
                val isUnlimitedCheck = remoteConfig["is_unlimited_check"].asString().toBoolean()
                SettingManager.setIsUnlimitedCheck(isUnlimitedCheck)

                val baseUrl = remoteConfig["base_url"].asString()
                SettingManager.setBaseUrl(baseUrl)
                Timber.d("isUnlimitedCheck = %s, baseUrl = %s", isUnlimitedCheck, baseUrl)
                Timber.d("latestAppVersion = %d, currentVersion = %d", latestAppVersion, BuildConfig.VERSION_CODE)
                // For example, with VERSION_CODE 12 and latestAppVersion 13 the update dialog
                // opens; equal or newer builds skip it.
                if (BuildConfig.VERSION_CODE < latestAppVersion) {
                    showAppUpdateDialog()
                }
            }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its single button opens the store
     * page through the market scheme, falling back to the https page when no app handles that
     * scheme.
     */
    private fun showAppUpdateDialog() {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        alertDialog.setTitle(getString(R.string.app_notice))
        alertDialog.setMessage(getString(R.string.update_notice_message))
        alertDialog.setPositiveButton(getString(R.string.update_text)) { dialog: DialogInterface?, which: Int ->
            val appPackageName = packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
        alertDialog.setCancelable(false)
        alertDialog.create().show()
    }

    /**
     * Starts the ads SDK, requests the first interstitial, prepares the shared interstitial
     * callback and adds a banner AdView whose loading waits for layout.
     */
    private fun initAdsSdk() {
        /** sdk init */
        MobileAds.initialize(this) {}
        /** it's used for get ads items */
        loadAd()
        // The load finishes later, so each loaded ad gets this callback in onAdLoaded.
        interstitialContentCallback = object : FullScreenContentCallback() {
            // Clears the reference and loads the next interstitial, so after each dismissal a
            // fresh ad is requested.
            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Timber.d("onAdDismissedFullScreenContent")
                // Set the ad reference to null so you don't show the ad a second time.
                mInterstitialAd = null
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
                Timber.d("onAdFailedToShowFullScreenContent")
            }

            // Clearing here as well keeps showInterstitial from showing the same ad twice while it
            // is on screen.
            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Timber.d("onAdShowedFullScreenContent")
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null
            }
        }

        /* banner ads */
        adView = AdView(this)
        // The AdView is added now but loaded only once the container has been laid out, since
        // getAdSize reads the container width.
        binding.adViewContainer.addView(adView)
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                loadBanner()
            }
        }
    }

    /**
     * The banner size is fixed when this runs, which is once, after the first layout pass.
     */
    private fun loadBanner() {
        adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        adView.adSize = getAdSize()

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    /**
     * Each successful load replaces mInterstitialAd and attaches the shared callback; a failed
     * load leaves null, and loadAd is called again only from initAdsSdk and the dismiss callback.
     */
    private fun loadAd() {
        Timber.d("loadAd")
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("onAdFailedToLoad")
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.d("onAdLoaded")
                    interstitialAd.fullScreenContentCallback = interstitialContentCallback
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

    /**
     * Subscribers never see interstitials. For a grammar check the ad shows only when the check
     * count is a multiple of checkGrammarTimeShowAds; from the start-ad button it shows whenever
     * one is loaded.
     */
    private fun showInterstitial(isCheckingGrammar: Boolean) {
        Timber.d("showInterstitial 1")
        if (SettingManager.isSubscription()) {
            return
        }

        Timber.d(
            "showInterstitial 2 SettingManager.getCheckGrammarNumber() = %d, SettingManager.getCheckGrammarTimeShowAds() = %d",
            SettingManager.checkGrammarNumber,
            SettingManager.checkGrammarTimeShowAds
        )


        if (isCheckingGrammar) {
            // With a spacing of 3, counts 3, 6 and 9 show an ad and 4 and 5 do not; the spacing
            // must be nonzero, because integer modulo by zero throws ArithmeticException.
            if (SettingManager.checkGrammarNumber % SettingManager.checkGrammarTimeShowAds == 0) {
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                    isShowAds = false
                } else {
                    Timber.d("The interstitial ad wasn't ready yet.")
                }
            }
        } else {
            if (mInterstitialAd != null) {
                Timber.d("Show full screen ads.")
                mInterstitialAd?.show(this)
                isShowAds = false
            } else {
                Timber.d("The interstitial ad wasn't ready yet.")
            }
        }
    }

    private fun observeEditTextLength() {
        binding.edtText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Text made only of whitespace counts as empty, so those three buttons stay hidden
            // until there is real content.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.trim() == "") {
                    binding.btnClearText.invisible()
                    binding.btnShare.invisible()
                    binding.sendEmail.invisible()
                } else {
                    binding.btnClearText.show()
                    binding.btnShare.show()
                    binding.sendEmail.show()
                }
            }
        })
    }

    /**
     * Handles the two actions in the filter built by configureReceiver; any other action falls
     * through the when and does nothing.
     */
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("receiver = %s", intent?.action)
            when (intent?.action) {
                ACTION_SHOW_REWARDED -> {
                    showRewardConfirmationDialog()
                }
                ACTION_RATE_APP -> {
                    // Rating is offered at most once per 30-day window after a 5-star rating;
                    // inside that window the upgrade prompt opens instead.
                    if (isValidToShowRateApp()) {
                        showRateThisAppDialog()
                    } else {
                        showRateAppLimitDialog()
                    }
                }
            }
        }
    }

    /**
     * Validate if user rate app one time for one month.
     */
    private fun isValidToShowRateApp(): Boolean {
        // Zero means no 5-star rating has been recorded; the L suffixes keep the 2,592,000,000 ms
        // product in Long, since it exceeds Int.MAX_VALUE.
        return SettingManager.rateAppTime == 0L || System.currentTimeMillis() - SettingManager.rateAppTime > 30L * 24L * 60L * 60L * 1000L
    }

    /**
     * Offers a rewarded ad; the watch button starts showRewardedAd and closes the dialog, and the
     * close button only dismisses it.
     */
    private fun showRewardConfirmationDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        val view = View.inflate(this, R.layout.show_rewards_confirmation_dialog, null)
        val watchAdsButton = view.findViewById<MaterialButton>(R.id.watch_now)
        val closeButton = view.findViewById<MaterialButton>(R.id.no_thank)
        builder.setView(view)
        val dialog = builder.create()
        watchAdsButton.setOnClickListener {
            trackEvent("viewAds")
            showRewardedAd()
            dialog.dismiss()
        }

        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showRewardReceivedDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        val view = View.inflate(this, R.layout.show_rewards_dialog, null)
        val closeButton = view.findViewById<MaterialButton>(R.id.yes)
        builder.setView(view)
        val dialog = builder.create()
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        // The coin is granted on dismiss, so the button, back and an outside tap each add exactly
        // one coin for this dialog.
        dialog.setOnDismissListener {
            addCoins(1)
        }
        dialog.show()
    }

    /**
     * Show rate this app dialog.
     */
    private fun showRateThisAppDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        val view = View.inflate(this, R.layout.show_rewards_rating_dialog, null)

        val ratingBar = view.findViewById<ScaleRatingBar>(R.id.rating_bar)
        val closeButton = view.findViewById<MaterialButton>(R.id.no)
        builder.setView(view)
        val dialog = builder.create()
        ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            Timber.d("rating = %f", rating)
            if (rating < 5.0f) {
                showSendFeedbackDialog()
                // Only exact values 1, 2 and 3 get their own events; any other value under 5, such
                // as 0, 2.5 or 4, is logged as fourStar.
                when (rating) {
                    1.0f -> trackEvent("oneStar")
                    2.0f -> trackEvent("twoStar")
                    3.0f -> trackEvent("threeStar")
                    else -> trackEvent("fourStar")
                }
            } else {
                trackEvent("openPlayStore")
                //Open google play store
                openPlayStore()
                addCoins(2)
                SettingManager.rateAppTime = System.currentTimeMillis()
            }
            // Dismissed after any rating change, so one tap on the bar both records the choice and
            // closes the dialog.
            dialog.dismiss()
        }

        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shown while the 30-day rating window is still active; its button leads to the premium
     * screen.
     */
    private fun showRateAppLimitDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        val view = View.inflate(this, R.layout.rate_app_limit_warning, null)

        val upgradeButton = view.findViewById<MaterialButton>(R.id.upgrade)
        builder.setView(view)
        val dialog = builder.create()

        upgradeButton.setOnClickListener {
            //Upgrade to pro
            trackEvent("goPremiumFromRate")
            startActivity(Intent(this, UpgradePremiumActivity::class.java))
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens this package's store page, trying the market scheme first and the https page when no
     * activity handles that scheme.
     */
    private fun openPlayStore() {
        val appPackageName = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    private fun showSendFeedbackDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
        val view = View.inflate(this, R.layout.feedback_dialog, null)
        val sendButton = view.findViewById<Button>(R.id.send_feedback)
        builder.setView(view)
        val dialog = builder.create()
        sendButton.setOnClickListener {
            sendGmailFeedback()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends the feedback mail through the com.google.android.gm package; any failure to start it,
     * such as ActivityNotFoundException when that package is missing, falls back to
     * sendEmailFeedback.
     */
    private fun sendGmailFeedback() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@studio.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about iGrammar")
        emailIntent.putExtra(Intent.EXTRA_TEXT, getCurrentAppInformation())
        emailIntent.setPackage("com.google.android.gm")
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            sendEmailFeedback()
        }
    }

    /**
     * Resolves activities for the chooser intent and takes the first whose lowercased package name
     * contains "android", opening a chooser for a fresh message/rfc822 intent and stopping the
     * loop.
     */
    private fun sendEmailFeedback() {
        val emailIntent: Intent = Intent()
        emailIntent.type = "message/rfc822"
        emailIntent.action = Intent.ACTION_SEND
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@studio.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about iGrammar")
        emailIntent.putExtra(Intent.EXTRA_TEXT, getCurrentAppInformation())
        val chooser = Intent.createChooser(emailIntent, "Send email")
        val targetedShareIntents = ArrayList<Intent>()
        val resInfo = packageManager.queryIntentActivities(chooser, 0)
        if (resInfo.isNotEmpty()) {
            for (info in resInfo) {
                val packageName: String = info.activityInfo.packageName
                Timber.d("packageName = %s", packageName.lowercase())
                if (packageName.lowercase().contains("android")) {
                    val targetEmailIntent = Intent()
                    targetEmailIntent.type = "message/rfc822"
                    targetEmailIntent.action = Intent.ACTION_SEND
                    targetEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@studio.example"))
                    targetEmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about iGrammar")
                    targetEmailIntent.putExtra(Intent.EXTRA_TEXT, getCurrentAppInformation())
                    targetedShareIntents.add(targetEmailIntent)
                    if (targetedShareIntents.isNotEmpty()) {
                        val chooserIntent = Intent.createChooser(targetEmailIntent, "Send email")
                        startActivity(chooserIntent)
                        break
                    }
                }
            }
        }
        // When no resolved package matched, the list stays empty and the plain chooser for the
        // original intent is started instead.
        if (targetedShareIntents.isEmpty()) {
            startActivity(Intent.createChooser(chooser, resources.getText(R.string.send)))
        }
    }

    /**
     * Builds the device block placed in the feedback mail body: model, manufacturer, version code,
     * SDK level and the default locale tag.
     */
    private fun getCurrentAppInformation(): String {
        val info = StringBuilder()
        info.append("===========================\n")
            .append("Model = ").append(Build.MODEL).append("\n")
            .append("Manufacturer = ").append(Build.MANUFACTURER).append("\n")
            .append("version = ").append(BuildConfig.VERSION_CODE).append("\n")
            .append("sdk_version = ").append(Build.VERSION.SDK_INT).append("\n")
            .append("device_language = ").append(Locale.getDefault().toLanguageTag()).append("\n")
            .append("===========================\n\n")
        return info.toString()
    }

    private fun setOnClickListeners() {
        binding.checkGrammar.setOnClickListener {
            val limitGrammarNumber = SettingManager.limitCheckGrammarNumber
            Timber.d("checked = %d, limited = %d", SettingManager.checkGrammarNumber, limitGrammarNumber)

            // A check is blocked only when unlimited mode is off, the user is not subscribed and
            // the used count has reached the limit; for example limit 5 with 5 used sends the user
            // to the upgrade screen.
            if (!SettingManager.isUnlimitedCheck() && (SettingManager.checkGrammarNumber >= limitGrammarNumber) && !SettingManager.isSubscription()) {
                trackEvent("reachLimit")
                toastCenter(this, "You reached limit times, please upgrade premium for unlimited corrections.")
                startActivity(Intent(this, UpgradePremiumActivity::class.java))
                return@setOnClickListener
            }


            trackEvent("checkGrammar")
            binding.animationView.show()
            // The counter goes up before the empty-text check, so an empty submission also counts
            // toward the quota.
            SettingManager.checkGrammarNumber = SettingManager.checkGrammarNumber + 1

            // The trimmed text is what is sent and saved in currentText, so the returned offsets
            // index into currentText and not into the untrimmed editor text.
            val text = binding.edtText.text.toString().trim()
            if (text.isEmpty()) {
                isShowAds = true
                binding.animationView.hide()
                toastCenter(this, getString(R.string.text_is_empty))
            } else {
                currentText = text
                // The observer hides the loading animation and renders the result; a null or empty
                // list ends on the no-error view, and a non-empty one replaces currentErrorsList.
                viewModel.checkGrammar(text, "en-US").observe(this) { response ->
                    showInterstitial(true)
                    val gson = Injection.provideGson()
                    Timber.d("current Errors response = %s", gson.toJson(response))
                    binding.animationView.hide()
                    showingGrammarCheckResult(response)
                    if (!response.isNullOrEmpty()) {
                        currentErrorsList = ArrayList(response)
                    } else {
                        isShowAds = true
                        showNoErrorDialog()
                    }
                }
                // Runs right after the counter increment, so the label shows the new remaining
                // count before the response arrives.
                resetCheckGrammarButtonText()
            }
        }

        // Clears the checked text, the rendered spans and the editor; the text watcher then hides
        // the share, clear and email buttons.
        binding.btnClearText.setOnClickListener {
            trackEvent("clearText")
            currentText = ""
            binding.spanText.text = ""
            binding.edtText.setText("")
            binding.noError.hide()
        }
        binding.btnShare.setOnClickListener {
            trackEvent("shareTextDirectly")
            val text = binding.edtText.text.toString()
            if (text.trim().isEmpty()) {
                toastCenter(this, getString(R.string.text_is_empty))
            } else {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Shares the trimmed editor contents, which may differ from currentText if the
                    // user typed after the last check.
                    putExtra(Intent.EXTRA_TEXT, binding.edtText.text.toString().trim())
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
        }
        binding.sendEmail.setOnClickListener {
            trackEvent("shareTextByEmail")
            val text = binding.edtText.text.toString()
            if (text.trim().isEmpty()) {
                toastCenter(this, getString(R.string.text_is_empty))
            } else {
                shareToGmail(binding.edtText.text.toString().trim())
            }
        }

        // Copies currentText, the checked or fixed text, rather than what is currently typed in
        // the editor.
        binding.copyLayout.root.setOnClickListener {
            trackEvent("copyText")
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("GrammarCheck", currentText)
            clipboard.setPrimaryClip(clip)
        }

        binding.pasteLayout.root.setOnClickListener {
            trackEvent("pasteText")
            val clipBoard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Only the first clip item is read; a missing clip or a clip without text becomes an
            // empty string and shows a toast.
            val item = clipBoard.primaryClip?.getItemAt(0)
            val pasteData = item?.text?.toString() ?: ""
            if (pasteData.isEmpty()) {
                toastCenter(this, getString(R.string.empty_clipboard))
            } else {
                binding.edtText.show()
                binding.spanText.hide()
                binding.edtText.setText(pasteData)
                currentText = pasteData
            }
            Timber.d("pasteData = %s", pasteData)
        }

        binding.btnMore.setOnClickListener {
            showPopupSettingMenus()
        }
        // Returns to editing with currentText, which includes every fix applied through
        // onReplacementClick, and hides the error panel.
        binding.editModeBtn.setOnClickListener {
            trackEvent("editMode")
            binding.edtText.show()
            binding.spanText.hide()
            binding.edtText.setText(currentText)
            binding.checkGrammar.show()
            binding.grammarErrorLayout.root.hide()
            binding.editModeBtn.invisible()
            binding.noError.hide()
        }

        binding.removeAds.setOnClickListener {
            trackEvent("goPremium")
            startActivity(Intent(this, UpgradePremiumActivity::class.java))
        }
        binding.giftBox.setOnClickListener {
            trackEvent("clickGiftBox")
            showRewardsBottomPopup()
        }

        // Calls showInterstitial with false, so the ad shows whenever one is loaded, regardless of
        // the check count.
        binding.startAd.setOnClickListener {
            trackEvent("startAd")
            showInterstitial(false)
        }
    }

    /**
     * Sends text through the com.google.android.gm package and, if that cannot be started, falls
     * back to a general share chooser.
     */
    private fun shareToGmail(text: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.setPackage("com.google.android.gm")
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    /**
     * Shows the remaining free checks, clamped at zero: limit 5 with 7 used displays 0.
     * Subscribers get a plain label, and all ad entry points are hidden.
     */
    private fun resetCheckGrammarButtonText() {
        var limitCheckGrammar = SettingManager.limitCheckGrammarNumber - SettingManager.checkGrammarNumber
        if (limitCheckGrammar < 0) {
            limitCheckGrammar = 0
        }
        if (!SettingManager.isSubscription()) {
            if (SettingManager.isUnlimitedCheck()) {
                binding.checkGrammar.text = "Free Check Grammar"
            } else {
                binding.checkGrammar.text = "Free Grammar Check($limitCheckGrammar)"
            }
        } else {
            binding.checkGrammar.text = "Check Grammar"
            binding.removeAds.invisible()
            binding.giftBox.invisible()
            binding.startAd.invisible()
            binding.adViewContainer.hide()
        }
    }

    private fun showRewardsBottomPopup() {
        val bottomRewards = BottomRewards.newInstance()
        bottomRewards.show(supportFragmentManager, "bottomRewards")
    }

    /**
     * The quota label is refreshed on every resume, so changes made to SettingManager while
     * another screen was in front show up on return.
     */
    override fun onResume() {
        super.onResume()
        configureReceiver()
        resetCheckGrammarButtonText()
    }

    private fun configureReceiver() {
        //Register Receiver
        val filter = IntentFilter()
        filter.addAction(ACTION_SHOW_REWARDED)
        filter.addAction(ACTION_RATE_APP)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun showPopupSettingMenus() {
        val popup = PopupMenu(this, binding.btnMore)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.setting_menu, popup.menu)
        popup.show()

        //handleMenuClickEvent
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.clear -> {
                    currentText = ""
                    binding.spanText.text = ""
                    binding.edtText.setText("")
                }
                R.id.settings -> openSettingScreen()
                // Unlike the share button, this menu entry shares currentText, not the editor
                // contents.
                R.id.share -> {
                    trackEvent("shareText")
                    if (currentText.trim().isEmpty()) {
                        toastCenter(this, getString(R.string.text_is_empty))
                    } else {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, currentText)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }
                }
            }
            true
        }
    }

    private fun openSettingScreen() {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    /**
     * Switches back to the editor and shows the no-error view; despite its name it opens no
     * dialog, and it re-derives button visibility from the editor text.
     */
    private fun showNoErrorDialog() {
        binding.edtText.show()
        binding.spanText.hide()
        binding.noError.show()

        val text = binding.edtText.text.toString().trim()
        if (text.isEmpty()) {
            binding.btnShare.invisible()
            binding.btnClearText.invisible()
            binding.sendEmail.invisible()
        } else {
            binding.btnShare.show()
            binding.btnClearText.show()
            binding.sendEmail.show()
        }
    }

    /**
     * Renders currentText with an underline, a click handler and a color over each match; for
     * example offset 4 and length 3 cover the characters at indices 4 to 6, with the span end at
     * 7.
     */
    private fun showingGrammarCheckResult(response: List<Match>?) {
        // A null response skips rendering; an empty list still passes through here, leaving a span
        // view with no spans until showNoErrorDialog switches back to the editor.
        if (response == null) {
            isShowAds = true
            showNoErrorDialog()
            return
        }
        binding.edtText.hide()
        binding.btnClearText.invisible()
        binding.btnShare.invisible()
        binding.sendEmail.invisible()
        binding.spanText.show()
        binding.checkGrammar.invisible()
        binding.editModeBtn.show()
        val spannable = SpannableStringBuilder(currentText)
        Timber.d("spannable currentText = %s", currentText)
        Timber.d("error size currentText = %s", response.size)
        response.forEach { error ->
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Timber.d("onClick for showing error")
                    displayGrammarErrorDialog(error)
                }
            }
            spannable.setSpan(UnderlineSpan(), error.offset, error.offset + error.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                clickableSpan,
                error.offset,
                error.offset + error.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#EC8E8E")),
                error.offset,
                error.offset + error.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.spanText.setText(spannable)
        // LinkMovementMethod is required for the ClickableSpan taps to reach onClick.
        binding.spanText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Fills the error panel for one match; the match's offset and offset plus length must lie
     * within currentText, or substring throws StringIndexOutOfBoundsException.
     */
    private fun displayGrammarErrorDialog(error: Match) {
        val selectedError = currentText.substring(error.offset, error.offset + error.length)
        val selectedSpannable = SpannableStringBuilder(selectedError)
        val spanUnderline = UnderlineSpan()
        selectedSpannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#EC8E8E")), 0, selectedError.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        selectedSpannable.setSpan(spanUnderline, 0, selectedError.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.grammarErrorLayout.errorText.setText(selectedSpannable)
        currentErrorSelected = error
        binding.grammarErrorLayout.root.show()
        binding.grammarErrorLayout.grammarErrorName.text = error.rule.category.name
        binding.grammarErrorLayout.grammarErrorDetail.text = error.message
        // The replacement list and its forward arrow appear only when the match offers at least
        // one replacement.
        if (error.replacements.isNotEmpty()) {
            val replacementAdapter = ReplacementAdapter(error.replacements, this)
            binding.grammarErrorLayout.recyclerReplacement.show()
            binding.grammarErrorLayout.recyclerReplacement.adapter = replacementAdapter
            binding.grammarErrorLayout.rightForward.show()
        } else {
            binding.grammarErrorLayout.recyclerReplacement.hide()
            binding.grammarErrorLayout.rightForward.hide()
        }
    }

    override fun onReplacementClick(replacement: Replacement) {
        trackEvent("applyAFix")
        //Update text after apply fix
        currentErrorSelected?.let {
            currentErrorsList.remove(it)
        }
        // currentErrorSelected must be set by an earlier span tap, since the non-null assertions
        // throw NullPointerException otherwise.
        val offsetStart = currentErrorSelected!!.offset
        val offsetEnd = offsetStart + currentErrorSelected!!.length
        currentText = currentText.replaceRange(offsetStart, offsetEnd, replacement.value).toString()
        binding.edtText.setText(currentText)
        Timber.d("currentErrors Size after remove = %d", currentErrorsList.size)
        // The view model gets the remaining matches, the applied match and the inserted value; the
        // length change, here 3 to 4 characters, shifts the text after the fix.
        viewModel.updateTextAfterApplyFix(currentErrorsList, currentErrorSelected!!, replacement.value)
        binding.grammarErrorLayout.root.hide()
    }

    override fun onPause() {
        // Pauses the banner before the activity pauses; it is not resumed in any lifecycle method
        // of this activity.
        adView.apply {
            pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        adView.apply {
            destroy()
        }
        super.onDestroy()
        // Saves the editor text for restoreEditText on the next creation; the empty catch absorbs
        // the exception thrown when the receiver is not registered.
        SettingManager.lastText = binding.edtText.text.toString()
        try {
            unregisterReceiver(myReceiver)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Receives purchase-flow results from the client built in initBillingClient, separating
     * success with a purchase list, user cancellation and every other response code.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Timber.d("purchases = %s", Gson().toJson(purchases))
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                }
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user cancelling the purchase flow.
                Timber.d("billing user canceled")
            }
            else -> {
                // Handle any other error codes.
                Timber.d("handle any other error codes")
            }
        }
    }
}
