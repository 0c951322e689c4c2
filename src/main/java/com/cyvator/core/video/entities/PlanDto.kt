/*
 * A Serializable plan for screens; ZypePlan.toDto copies id, name, amount as price, and
 * trialPeriodDays.
 */
package com.cyvator.core.video.entities

import com.cyvator.zypeapi.entities.ZypePlan
import java.io.Serializable

data class PlanDto(
    val id: String,
    val name: String,
    val price: String,
    val trialDays: Int = 0
) : Serializable

fun ZypePlan.toDto(): PlanDto = PlanDto(id, name, amount, trialPeriodDays)
