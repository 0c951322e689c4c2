/*
 * Builds schedule filter rows from API studios or from cached filter entries. Each row keeps its
 * position, so its distance to the user can be measured with the haversine formula.
 */
package com.cyvator.core.booking.entities

import com.cyvator.api.entities.Studio
import com.cyvator.core.cache.StudioFilterEntity
import com.cyvator.core.entities.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Where a studio is. */
data class TravelDetails(val latitude: Double, val longitude: Double) {
    /** Great-circle distance in kilometres. */
    fun distanceTo(location: LatLng): Double {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(location.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(location.longitude - longitude)
        // Worked case: two points one degree of latitude apart on the same meridian give dLat
        // about 0.01745 and a about 7.6e-5, and the result comes out near 111.2 km.
        val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }

    private companion object {
        const val EARTH_RADIUS_KM = 6371.0
    }
}

/** A studio row of the schedule filter. */
data class StudioFilterDto(
    val id: String,
    val name: String,
    val travelDetails: TravelDetails,
    val isFavorite: Boolean = false
)

object StudioFilterMapper {
    fun fromStudio(studio: Studio, isFavorite: Boolean): StudioFilterDto =
        StudioFilterDto(studio.id, studio.name, TravelDetails(studio.latitude, studio.longitude), isFavorite)

    /**
     * Cached entries have no favourite flag, so rows built from them keep the default of false.
     */
    fun fromEntity(entity: StudioFilterEntity): StudioFilterDto =
        StudioFilterDto(entity.id, entity.name, TravelDetails(entity.latitude, entity.longitude))
}
