// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx), not served here.
// A plain store: it connects, answers unpaid (no purchases, an empty catalogue, a billing flow the
// user cancels) unless a test's own call to PlayStore adds products or approves the next purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
        const val IN_APP_ITEMS_ON_VR = "inAppItemsOnVr"
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    /**
     * Reports OK at once; the library answers later, after binding to the Play Store service, and
     * can fail.
     */
    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {}

    fun isFeatureSupported(feature: String) = BillingResult(
        if (feature == FeatureType.SUBSCRIPTIONS) BillingResponseCode.OK else BILLING_FEATURE_NOT_SUPPORTED
    )

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(
        BillingResult(BillingResponseCode.OK), PlayStore.purchases.filter { it.skuType == skuType }
    )

    /**
     * The listener hears before this returns; the library calls it later, after the user acts in
     * the purchase screen.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (PlayStore.approveNextPurchase) {
            PlayStore.approveNextPurchase = false
            val sku = params.skuDetails
            val purchase = Purchase(sku.sku, sku.type, Purchase.PurchaseState.PURCHASED, true, "token-${sku.sku}")
            PlayStore.purchases.add(purchase)
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        } else {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    /**
     * Reports OK but keeps the purchase listed, while the library's consume ends ownership of the
     * item.
     */
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken)
    }

    internal fun querySkuDetailsNow(params: SkuDetailsParams) = SkuDetailsResult(
        BillingResult(BillingResponseCode.OK),
        PlayStore.products.filter { it.type == params.skuType && it.sku in params.skusList }.sortedBy { it.sku }
    )

    internal fun acknowledgeNow(params: AcknowledgePurchaseParams): BillingResult {
        PlayStore.purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private const val BILLING_FEATURE_NOT_SUPPORTED = -2

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** The store's side: only a test's own call adds products or approves a purchase. */
object PlayStore {
    val products = mutableListOf<SkuDetails>()
    val purchases = mutableListOf<Purchase>()
    var approveNextPurchase = false

    fun reset() {
        products.clear()
        purchases.clear()
        approveNextPurchase = false
    }
}
