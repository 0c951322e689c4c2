package com.cyvator.logic.video

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.logic.service.ZypeService
import com.therowhouse.R
import io.reactivex.Single

/**
 * Buys a plan through Google Play billing; a paid purchase's receipt goes to the video platform, which
 * then shows the subscription as active. Answers with what the screen shows: the active plan (and
 * closes), or that the purchase was not completed.
 */
class SubscriptionPurchase(private val zypeService: ZypeService, private val stringProvider: StringProvider) {

    fun purchase(activity: Activity, planId: String): Single<List<NavigationAction>> = purchaseToken(activity, planId)
        .flatMap { token ->
            if (token.isEmpty()) Single.just(listOf(NavigationAction.ShowMessage(stringProvider.getString(R.string.subscription_purchase_unpaid))))
            else zypeService.submitPurchaseReceipt(planId, token).andThen(zypeService.getSubscriptionState()).map { state ->
                val plan = (state as? SubscriptionState.Active)?.plan?.name.orEmpty()
                listOf(NavigationAction.ShowMessage(activity.getString(R.string.subscription_purchase_active, plan)), NavigationAction.Dismiss())
            }
        }

    /** The purchase token of a paid purchase, or "" when the store answered unpaid. */
    private fun purchaseToken(activity: Activity, planId: String): Single<String> = Single.create { emitter ->
        lateinit var client: BillingClient
        client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener { result, purchases ->
            client.endConnection()
            val paid = result.responseCode == BillingClient.BillingResponseCode.OK
            emitter.onSuccess(purchases?.firstOrNull()?.purchaseToken?.takeIf { paid }.orEmpty())
        }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val details = SkuDetails("""{"productId": "$planId", "type": "subs"}""")
                val launch = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
                if (launch.responseCode != BillingClient.BillingResponseCode.OK) emitter.tryOnError(IllegalStateException(launch.debugMessage))
            }

            override fun onBillingServiceDisconnected() {
                emitter.tryOnError(IllegalStateException("Billing is not available"))
            }
        })
    }
}
