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
    val country: String? = null
) : Serializable {
    /** The plans that the upsell's two buttons buy: the brand-only ones and those for all brands. */
    val allAccessPlan: List<ZypePlan> get() = availablePlans
}
