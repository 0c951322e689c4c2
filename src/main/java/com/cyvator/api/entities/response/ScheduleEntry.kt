package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio
import org.joda.time.DateTime

/** One class on a studio's schedule. [brand] is the id of the class's brand. */
data class ScheduleEntry(
    val id: String = "",
    val name: String = "",
    val studio: Studio = Studio(),
    val instructor: Instructor? = null,
    val startTime: DateTime = DateTime(0L),
    val durationMinutes: Int = 0,
    val brand: String = "",
    /** The class is at the user's home studio. */
    val isHomeStudio: Boolean = false,
    /** Booking opens only shortly before the class starts. */
    val isEdgeEnabled: Boolean = false
)
