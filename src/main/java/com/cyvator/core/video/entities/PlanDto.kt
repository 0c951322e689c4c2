package com.cyvator.core.video.entities

import java.io.Serializable

data class PlanDto(
    val id: String,
    val name: String,
    val price: String,
    val trialDays: Int = 0
) : Serializable
