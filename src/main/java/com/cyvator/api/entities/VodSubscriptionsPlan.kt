package com.cyvator.api.entities

/** A video-on-demand subscription plan of a brand as sold in a country. */
data class VodSubscriptionsPlan(
    val brandId: String = "",
    val countryCode: String = "",
    /** "single" (one brand) or "bundle". */
    val bundle: String = "",
    /** "web", "android", ... */
    val platform: String = "",
    val isActive: Boolean = false,
    /** Included in the user's studio membership rather than bought. */
    val isIncluded: Boolean = false
) : java.io.Serializable
