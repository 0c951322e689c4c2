/*
 * Converts a schedule entry into a device calendar event and, by delegating to ClassDetailMapper,
 * into the class detail the class screens use.
 */
package com.cyvator.core.classes.entities

import com.cyvator.api.entities.response.ScheduleEntry
import java.io.Serializable

/** A booked class as an entry of the device calendar (times in epoch milliseconds). */
data class CalendarEvent(
    val id: String,
    val title: String,
    val location: String,
    val beginMillis: Long,
    val endMillis: Long
) : Serializable

object CalendarEventMapper {
    fun toCalendarEvent(scheduleEntry: ScheduleEntry): CalendarEvent {
        val start = scheduleEntry.startTime
        // The location falls back to the studio's name when it has no address. The end is the
        // start plus the duration, so a 45-minute class starting at 18:00 ends at 18:45, both
        // given as epoch millis.
        return CalendarEvent(
            id = scheduleEntry.id,
            title = scheduleEntry.name,
            location = scheduleEntry.studio.address ?: scheduleEntry.studio.name,
            beginMillis = start.millis,
            endMillis = start.plusMinutes(scheduleEntry.durationMinutes).millis
        )
    }

    fun toClassDetail(calendarEvent: ScheduleEntry): ClassDetailDto = ClassDetailMapper.toClassDetailDto(calendarEvent)
}
