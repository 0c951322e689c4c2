package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypePlan(
    @SerializedName("_id") val id: String,
    val name: String,
    val amount: String,
    @SerializedName("trial_period_days") val trialPeriodDays: Int = 0
)
