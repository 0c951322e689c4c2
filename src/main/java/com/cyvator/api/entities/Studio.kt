package com.cyvator.api.entities

import java.io.Serializable

/**
 * A studio (location) of a brand. [brand] is the brand id (see `com.cyvator.api.meta.Brand.id`).
 */
data class Studio(
    val id: String = "",
    val name: String = "",
    val brand: String = "",
    val phone: String? = null,
    val address: String? = null,
    val addressId: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    /** The studio shows brand-only screens (the schedule tabs) only when its brand allows it. */
    val requiresBrand: Boolean = false,
    val isEnabled: Boolean = true,
    val isPreSale: Boolean = false
) : Serializable
