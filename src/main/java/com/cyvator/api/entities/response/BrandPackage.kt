package com.cyvator.api.entities.response

/** A package of the studio's brand as listed on the studio screen. */
data class BrandPackage(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val price: Double = 0.0
)
