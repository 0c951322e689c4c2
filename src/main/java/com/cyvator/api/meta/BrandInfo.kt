package com.cyvator.api.meta

/** The brand as shown on the performance history screen. */
data class BrandInfo(
    val id: String,
    val name: String,
    /** ARGB colour. */
    val color: Int
)
