package com.cyvator.api.entities

/** A package (membership or class pack) on sale at a studio. */
data class Package(
    val id: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val sessionCount: Int? = null,
    val hasDiscount: Boolean = false,
    val isIntroOffer: Boolean = false
)
