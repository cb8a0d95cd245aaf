/*
 * Shows the prices of three subscription products, lets the user buy one through Play Billing, and
 * records premium status in SettingManager. onCreate builds the BillingClient with the purchase
 * listener and then connects. When setup succeeds, the product details are queried into
 * subscriptionSkuDetails and the prices are written into the layout. Taps on the price rows pass
 * an index into that list to launch a billing flow. Results come back through
 * purchaseUpdateListener to handlePurchase, which sets the flag, celebrates and closes the screen
 * after two seconds, while the restore button sets the flag from the first existing subscription.
 */
package com.quabedor.checker.corrector.ui.premium

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.core.text.BidiFormatter
import androidx.lifecycle.lifecycleScope
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.base.BaseActivity
import com.quabedor.checker.corrector.databinding.ActivityUpgradePremiumBinding
import com.quabedor.checker.corrector.utils.SettingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import timber.log.Timber

class UpgradePremiumActivity : BaseActivity() {

    /**
     * Written only when setup reports OK; queryCurrentSubscriptionPurchases does nothing while
     * this is false.
     */
    private var isSupportSubscription = false
    private var isSupportInAppPurchase = false

    lateinit var billingClient: BillingClient
    /**
     * Stays empty until the product query returns, and while empty every purchase tap shows the
     * failure dialog. Each successful query appends three entries, so indexes 0 to 2 always hold
     * the first results.
     */
    var subscriptionSkuDetails = arrayListOf<SkuDetails>()

    lateinit var binding: ActivityUpgradePremiumBinding

    /**
     * Wraps each price so that its currency text keeps its own direction when placed inside a
     * translated string of the opposite direction.
     */
    private val myBidiFormatter: BidiFormatter by lazy {
        BidiFormatter.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpgradePremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The client must exist before startConnection and before any click can launch a flow, and
        // its purchase listener is fixed when it is built.
        initBillingClient()
        establishAConnectionToGooglePlay()
        setOnClickListeners()

    }


    private fun establishAConnectionToGooglePlay() {
        // On disconnect the same listener object is passed to startConnection again, so a
        // successful reconnect reruns the setup branch and the product query.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                billingClient.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {


                Timber.d("billingResult.responseCode = %s", billingResult.responseCode)
                // Only OK leads to a product query. Every other code, unavailable included,
                // records the user as non-subscriber.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        isSupportSubscription =
                            billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode ==
                                    BillingClient.BillingResponseCode.OK

                        Timber.d("isSupportSubscription = %s", isSupportSubscription)

                        isSupportInAppPurchase =
                            billingClient.isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR).responseCode ==
                                    BillingClient.BillingResponseCode.OK

                        queryCurrentSubscriptionPurchases()
                    }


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

    private fun queryCurrentSubscriptionPurchases() {
        if (isSupportSubscription) {
            // Play returns details only for the ids it knows, in its own order. The code below
            // treats that order as fixed.
            val skuList = arrayListOf("weekly", "monthly", "annual")
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            // The network query runs on IO, and the view updates are sent back with runOnUiThread.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val result = billingClient.querySkuDetails(params.build())

                    // A null or empty list leaves subscriptionSkuDetails empty, so later taps
                    // reach showFailedInAppPurchaseDialog.
                    if (result.skuDetailsList.isNullOrEmpty()) {
                        Timber.d("skuDetail Result  skuDetailList is empty")
                    } else {
                        Timber.d("skuDetailsList = %s", result.skuDetailsList)


                        // Needs at least three entries. Position 0 is used as annual, 1 as monthly
                        // and 2 as weekly by both the price labels and buySubscriptionProduct.
                        subscriptionSkuDetails.add(result.skuDetailsList!![0]) //One year premium: annual
                        subscriptionSkuDetails.add(result.skuDetailsList!![1]) //One month premium:monthly
                        subscriptionSkuDetails.add(result.skuDetailsList!![2]) //One week: weekly

                        runOnUiThread {
                            // Each label fills its format string with the wrapped price, for
                            // example the weekly entry's price "$4.99" goes into
                            // subscription_one_week.
                            binding.weeklyPrice.text =
                                String.format(
                                    Locale.getDefault(),
                                    getString(R.string.subscription_one_week),
                                    myBidiFormatter.unicodeWrap(result.skuDetailsList!![2].price)
                                )//One premium week
                            binding.monthlyPrice.text =
                                String.format(
                                    Locale.getDefault(),
                                    getString(R.string.subscription_one_month),
                                    myBidiFormatter.unicodeWrap(result.skuDetailsList!![1].price)
                                )//One premium month
                            binding.annualPrice.text =
                                String.format(
                                    Locale.getDefault(),
                                    getString(R.string.subscription_one_year),
                                    myBidiFormatter.unicodeWrap(result.skuDetailsList!![0].price)
                                )//One premium year
                        }


                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of every flow started by launchBillingFlow. Only an OK code with a
     * non-null list reaches handlePurchase; cancel, already owned and other codes are logged and
     * leave the flag untouched.
     */
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Timber.d("purchases = %s", Gson().toJson(purchases))
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                purchases != null
            ) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Timber.d("billing user canceled")
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Timber.d("ITEM_ALREADY_OWNED")
            } else {
                Timber.d("handle any other error codes")
            }
        }

    private fun handlePurchase(purchase: com.android.billingclient.api.Purchase) {

        Timber.d("isAutoRenew = %s", purchase.isAutoRenewing)
        // Pending purchases, allowed by enablePendingPurchases, fail this check, so they neither
        // set the flag here nor schedule the screen to close.
        val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        if (isPurchased && purchase.isAutoRenewing) {

            SettingManager.setIsSubscription(true)
            showKonfetti()
        }


        // The consume callback runs asynchronously. If it reports OK for a purchased item, it sets
        // the flag and shows the celebration again.
        billingClient.consumeAsync(
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        ) { billingResult, s ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && isPurchased) {
                Timber.d("billing response ok")


                SettingManager.setIsSubscription(true)

                showKonfetti()
            }
        }

        // Both branches close the activity after 2000 ms, which leaves time for the toast and
        // confetti to be seen.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledgement is sent only once, for purchases Play still reports as
            // unacknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)


                lifecycleScope.launch {


                    withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                        // Started as its own coroutine in lifecycleScope, so the delayed finish is
                        // dropped if the activity is destroyed first.
                        lifecycleScope.launch {
                            delay(2000)
                            finish()
                        }


                    }
                }

            } else {
                lifecycleScope.launch {
                    delay(2000)
                    finish()
                }
            }
        }
    }

    /**
     * Shows a centred success toast, then streams confetti from a line just above the view. It
     * emits 300 particles per second for 5000 ms, and each particle lives 2000 ms before fading.
     */
    private fun showKonfetti() {


        val toast: Toast = Toasty.success(
            this,
            "Welcome Premium user",
            Toasty.LENGTH_LONG,
            true
        )
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()


        binding.viewKonfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(
                0.0,
                359.0
            )
            .setSpeed(
                1f,
                5f
            )
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(
                Shape.Square,
                Shape.Circle
            )
            .addSizes(Size(12))
            .setPosition(
                -50f,
                binding.viewKonfetti.width + 50f,
                -50f,
                -50f
            )
            .streamFor(
                300,
                5000L
            )
    }


    private fun initBillingClient() {     //instantiates a BillingClient

        // Pending purchases are accepted, which is why handlePurchase checks for PURCHASED before
        // granting anything.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()
    }


    private fun setOnClickListeners() {
        binding.btnClose.setOnClickListener() {

            finish()
        }

        // The upgrade button and the lifetime row both buy index 0, the entry treated as annual.
        binding.upgrade.setOnClickListener() {

            buySubscriptionProduct(0, subscriptionSkuDetails)

        }



        binding.weeklyLayout.setOnClickListener() {

            buySubscriptionProduct(2, subscriptionSkuDetails)

        }
        binding.monthlyLayout.setOnClickListener() {
            buySubscriptionProduct(1, subscriptionSkuDetails)


        }
        binding.lifetimeLayout.setOnClickListener() {

            buySubscriptionProduct(0, subscriptionSkuDetails)

        }






        binding.restorePurchases.setOnClickListener() {

            restorePurchases()


        }
    }

    /**
     * Maps a tap to a list entry. 0 picks index 0, 1 picks index 1, and any other value, such as
     * the weekly row's 2, picks index 2. The list is filled three entries at a time, so a
     * non-empty list always has index 2.
     */
    private fun buySubscriptionProduct(
        subscriptionPeriod: Int,
        subscriptionSkuDetails: ArrayList<SkuDetails>
    ) {
        val skuDetailsList = subscriptionSkuDetails
        if (skuDetailsList.isEmpty()) {
            showFailedInAppPurchaseDialog()
        } else {
            // 0: annual, 1: monthly, anything else: weekly
            when (subscriptionPeriod) {
                0 -> {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    billingClient.launchBillingFlow(this, flowParams)
                }
                1 -> {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[1])
                        .build()
                    billingClient.launchBillingFlow(this, flowParams)
                }
                else -> {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[2])
                        .build()
                    billingClient.launchBillingFlow(this, flowParams)
                }
            }
        }
    }

    private fun restorePurchases() {


        // queryPurchases runs on IO, and the toasts and flag changes run back on the main thread
        // when the launch resumes.
        lifecycleScope.launch {
            val purchaseResult = withContext(Dispatchers.IO) {
                billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            }

            // This first check only logs or shows the empty-result toast. The decision about the
            // flag is made in the block below.
            if (!purchaseResult.purchasesList.isNullOrEmpty()) {
                Timber.d(
                    "purchaseResult auto renew = %s",
                    purchaseResult.purchasesList?.get(0)?.isAutoRenewing
                )


            } else {
                val toast: Toast = Toasty.info(
                    this@UpgradePremiumActivity,
                    getString(R.string.nothing_restore),
                    Toasty.LENGTH_LONG,
                    true
                )
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.show()


                Timber.d("subscription not returned")
            }



            // Only the first returned purchase is examined. It must be PURCHASED and still
            // auto-renewing, so a subscription whose renewal is off clears the flag.
            if (!purchaseResult.purchasesList.isNullOrEmpty()) {
                val restoredPurchase = purchaseResult.purchasesList!![0]
                if (restoredPurchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    restoredPurchase.isAutoRenewing
                ) {

                    Timber.d("user bought the VIP subscription before, can be active or in grace period")

                    SettingManager.setIsSubscription(true)


                    showKonfetti()
                    val toast: Toast = Toasty.success(
                        this@UpgradePremiumActivity,
                        getString(R.string.restore_success),
                        Toasty.LENGTH_LONG,
                        true
                    )
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                    toast.show()
                    // Leaves the coroutine so that the reset below does not undo the restored
                    // flag.
                    return@launch
                }
            }
            // Reached when no purchase came back or the first one is not an active renewing
            // subscription. Premium status is cleared in both cases.
            SettingManager.setIsSubscription(false)
            val toast: Toast = Toasty.info(
                this@UpgradePremiumActivity,
                getString(R.string.nothing_restore),
                Toasty.LENGTH_LONG,
                true
            )
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.show()

        }


    }

    /**
     * Shown when a purchase is tapped before any product details have loaded. The OK button only
     * dismisses the dialog.
     */
    private fun showFailedInAppPurchaseDialog() {
        MaterialAlertDialogBuilder(this, R.style.MyThemeOverlayAlertDialog)
            .setTitle(getString(R.string.app_notice))
            .setMessage(getString(R.string.purchase_failed))
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    override fun onDestroy() {

        // The guard avoids touching billingClient if it was never built.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onDestroy()
    }
}
