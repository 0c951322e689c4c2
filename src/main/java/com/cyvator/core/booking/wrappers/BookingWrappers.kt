/*
 * Wraps a tapped booking so the screen can tell a tap on the class from a tap on its instructor.
 * It also builds the confirmation screen's payload from a schedule entry through the shared class
 * detail mapper.
 */
package com.cyvator.core.booking.wrappers

import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.classes.entities.ClassDetailMapper
import com.cyvator.core.classes.entities.InstructorDto
import java.io.Serializable

/** A row of the schedule the user tapped: the class itself, or its instructor. */
sealed class BookingWrapper {
    class ClassBooking(private val booking: BookingDto) : BookingWrapper() {
        fun classInfo(): ClassInfo = ClassInfo(booking.classDetail())
    }

    class InstructorBooking(private val booking: BookingDto) : BookingWrapper() {
        /**
         * Returns null when the schedule entry had no instructor, because ClassDetailMapper leaves
         * the instructor unset in that case.
         */
        fun instructor(): InstructorDto? = booking.classDetail().instructor
    }

    class ClassInfo(private val detail: ClassDetailDto) {
        fun detail(): ClassDetailDto = detail
    }
}

/** Payload of the booking confirmation screen. */
data class BookingRequestParams(
    val studioId: String,
    val scheduleEntryId: String,
    val classDetail: ClassDetailDto
) : Serializable

object BookingConfirmationWrapper {
    /**
     * The studio id and entry id are read straight from the entry, and the class detail comes from
     * the same mapping that Booking.toDto uses.
     */
    fun toBookingRequestParams(scheduleEntryStatus: ScheduleEntry): BookingRequestParams =
        BookingRequestParams(
            studioId = scheduleEntryStatus.studio.id,
            scheduleEntryId = scheduleEntryStatus.id,
            classDetail = ClassDetailMapper.toClassDetailDto(scheduleEntryStatus)
        )
}
