/*
 * Wraps a booking as its id plus the class detail mapped from its schedule entry, exposing that
 * detail through a method and the class's day as a derived date.
 */
package com.cyvator.core.booking.entities

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.classes.entities.ClassDetailMapper
import org.joda.time.DateTime
import org.joda.time.LocalDate

/** One of the user's bookings on the schedule; [date] is the class's day. */
data class BookingDto(
    val id: String,
    private val classDetail: ClassDetailDto
) {
    /**
     * The day is taken in the start time's own zone, as Joda's toLocalDate does, not in the
     * device's zone.
     */
    val date: LocalDate get() = classDetail.timing.dateTime.toLocalDate()

    fun classDetail(): ClassDetailDto = classDetail
}

fun Booking.toDto(): BookingDto = BookingDto(id, ClassDetailMapper.toClassDetailDto(scheduleEntry))

object ScheduleEntryTiming {
    fun getDateTime(scheduleEntry: ScheduleEntry): DateTime = scheduleEntry.startTime
}
