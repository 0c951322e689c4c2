package com.cyvator.core.cache

/** A studio the user kept in their schedule filter, cached with its position. */
data class StudioFilterEntity(
    val id: String = "",
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
