/*
 * Request body that pairs a consumer and a plan with a purchase token, sent with snake_case JSON
 * keys.
 */
package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypeSubValidationRequest(
    @SerializedName("consumer_id") val consumerId: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("purchase_token") val purchaseToken: String
)
