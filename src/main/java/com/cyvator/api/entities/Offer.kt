package com.cyvator.api.entities

/** A special offer on the package [packageId]; [type] is matched against a brand's hidden offer types. */
data class Offer(
    val id: String = "",
    val type: String = "",
    val packageId: String = "",
    val title: String = "",
    val description: String? = null
)
