package com.cyvator.zypeapi.entities

import com.google.gson.annotations.SerializedName

data class ZypePlan(
    @SerializedName("_id") val id: String,
    val name: String,
    val amount: String,
    @SerializedName("trial_period_days") val trialPeriodDays: Int = 0,
    /** The plan's kind: the brand id it sells, or a title containing "all" for every brand. */
    val category: Category = Category("")
) : java.io.Serializable {
    data class Category(val title: String) : java.io.Serializable
}
