package com.cyvator.core.purchase.entities

import com.cyvator.api.entities.VodSubscriptionsPlan
import com.cyvator.zypeapi.entities.ZypePlan
import java.io.Serializable

/** What the video upsell screen offers: the user's plans, the plans on sale and the host brand's. */
data class UpsellScreenParams(
    val subscribedPlans: List<VodSubscriptionsPlan>,
    val availablePlans: List<ZypePlan>,
    val hostPlans: List<ZypePlan>? = null,
    val hostBrandLogo: String? = null,
    val country: String? = null,
    val allAccessPlan: List<ZypePlan>? = null
) : Serializable
