package com.cyvator.api.entities.response

import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room

/** The user's booking of a schedule entry. */
data class Booking(
    val id: String = "",
    val scheduleEntry: ScheduleEntry = ScheduleEntry(),
    val status: BookingStatus = BookingStatus.BOOKED,
    val seatId: String? = null,
    val room: Room? = null
) {
    /** The same as [id], under the name the class screens use. */
    val bookingId: String get() = id

    /** The booked class, as it goes into the device calendar. */
    val calendarEvent: ScheduleEntry get() = scheduleEntry
}
