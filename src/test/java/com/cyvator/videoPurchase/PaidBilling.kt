/*
 * Robolectric shadow of BillingClient that answers every billing flow as paid. It takes the real
 * client's listener by reflection and builds a purchase whose productId is the flow's SKU and
 * whose purchaseToken is "token-" plus that SKU. It posts that purchase with OK on the main
 * looper, so the caller gets OK first and sees the purchase only once the looper is idled.
 */
package com.cyvator.videoPurchase

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/** Test code only: the store answers this test's purchase flows as paid, with a purchase token. */
@Implements(BillingClient::class)
class PaidBilling {
    @RealObject
    private lateinit var client: BillingClient

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The field is read by name, so it must match the client's private listener property.
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "listener")
        val json = JSONObject().put("productId", params.skuDetails.sku).put("purchaseToken", "token-${params.skuDetails.sku}")
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(Purchase(json.toString(), "")))
        }
        return BillingResult(BillingClient.BillingResponseCode.OK)
    }
}
