/*
 * Gson model of a consumer account: its id, its email and the ids of its subscription plans.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypeConsumer(
    @SerializedName("_id") val id: String,
    val email: String,
    @SerializedName("subscription_plan_ids") val subscriptionPlanIds: List<String> = emptyList()
)
