package com.cyvator.core.location

import com.cyvator.core.entities.LatLng

/** Used when the device location cannot be had. */
object LocationDefaults {
    private const val DEFAULT_LATITUDE = 33.6846
    private const val DEFAULT_LONGITUDE = -117.8265

    fun defaultLatLng(): LatLng = LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
}
