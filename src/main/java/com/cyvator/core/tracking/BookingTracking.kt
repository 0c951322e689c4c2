/*
 * Builds tracking payloads for booking flows. classProperties snapshots a ScheduleEntry together
 * with a screen name. bookClickedEvent pairs those properties with the footer state's class name.
 * The extension functions convert class and instructor DTOs through ClassMapper and
 * InstructorMapper.
 */
package com.cyvator.core.tracking

import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.ScheduleEntryTiming
import com.cyvator.core.booking.wrappers.BookingWrapper
import com.cyvator.core.classes.ClassDetailContract
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.tracking.mapper.ClassMapper
import com.cyvator.core.tracking.mapper.InstructorMapper
import com.cyvator.core.tracking.model.TrackingClass
import com.cyvator.core.tracking.model.TrackingInstructor
import org.joda.time.DateTime

/** What is known of a class when its Book button is tapped. */
data class ClassProperties(val scheduleEntryId: String, val className: String, val startTime: DateTime, val screenName: String)

object BookingTracking {
    /**
     * footer is the FooterState's simple class name, so renaming a FooterState subclass changes
     * the value the reports receive.
     */
    data class BookClicked(val footer: String, val properties: ClassProperties) : TrackedEvent

    /** [footerState] tells what the button offered (book, waitlist, edge ...). */
    fun bookClickedEvent(footerState: ClassDetailContract.FooterState, props: ClassProperties): TrackedEvent =
        BookClicked(footerState.javaClass.simpleName, props)

    /**
     * id and name are copied from the entry; startTime comes from ScheduleEntryTiming.getDateTime.
     */
    fun classProperties(scheduleEntry: ScheduleEntry, screenName: String): ClassProperties =
        ClassProperties(scheduleEntry.id, scheduleEntry.name, ScheduleEntryTiming.getDateTime(scheduleEntry), screenName)
}

fun ClassDetailDto.toTracking(): TrackingClass = ClassMapper.map(this)

/**
 * Same mapping as toTracking; both return equal TrackingClass values.
 */
fun ClassDetailDto.toEvent(): TrackingClass = ClassMapper.map(this)

/**
 * Returns null when instructor() gives null, otherwise the InstructorMapper result.
 */
fun BookingWrapper.InstructorBooking.toEvent(): TrackingInstructor? = instructor()?.let { InstructorMapper.map(it) }
