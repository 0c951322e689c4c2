package com.cyvator.core.booking.entities

import com.cyvator.api.entities.Room
import com.cyvator.core.classes.entities.ClassDetailDto
import java.io.Serializable

/**
 * Payload of the class layout screen. With a [bookingId] the user already holds a booking (or a
 * waitlist entry when [isWaitlisted]); picking a seat then moves it.
 */
data class SpotSelectionDto(
    val classDetail: ClassDetailDto,
    val room: Room,
    val preferredCoachEnabled: Boolean = false,
    val selectedSeatId: String? = null,
    val bookingId: String? = null,
    val isWaitlisted: Boolean = false
) : Serializable {
    val isRebooking: Boolean get() = bookingId != null && !isWaitlisted
}
