package com.cyvator.core.classes.entities

import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.studio.toStudioDto
import org.joda.time.DateTime
import java.io.Serializable

data class InstructorDto(val id: String?, val name: String) : Serializable

/** When a class starts and how long it lasts. */
data class ClassTiming(val dateTime: DateTime, val durationMinutes: Int = 0) : Serializable {
    val endTime: DateTime get() = dateTime.plusMinutes(durationMinutes)
}

/** A class as the class screens show it. [brand] is the id of the class's brand. */
data class ClassDetailDto(
    val scheduleEntryId: String,
    val name: String,
    val studio: StudioDto,
    val instructor: InstructorDto? = null,
    val timing: ClassTiming,
    val brand: String = "",
    val isHomeStudio: Boolean = false,
    val isEdgeEnabled: Boolean = false
) : Serializable {
    /** A class is active until it has ended. */
    fun isActive(): Boolean = timing.endTime.isAfterNow
}

object ClassDetailMapper {
    fun toClassDetailDto(scheduleEntry: ScheduleEntry): ClassDetailDto =
        ClassDetailDto(
            scheduleEntryId = scheduleEntry.id,
            name = scheduleEntry.name,
            studio = scheduleEntry.studio.toStudioDto(),
            instructor = scheduleEntry.instructor?.let { InstructorDto(it.id, it.name) },
            timing = ClassTiming(scheduleEntry.startTime, scheduleEntry.durationMinutes),
            brand = scheduleEntry.brand,
            isHomeStudio = scheduleEntry.isHomeStudio,
            isEdgeEnabled = scheduleEntry.isEdgeEnabled
        )
}
