/*
 * Adds to MainActivity a direct query for subscription purchases through its billingClient.
 */
package com.quabedor.checker.corrector.ui

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

fun MainActivity.queryPurchasesResult(): Purchase.PurchasesResult {

    return billingClient.queryPurchases(BillingClient.SkuType.SUBS)

}
