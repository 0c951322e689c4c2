/*
 * Maps API and screen objects to the slim tracking models, keeping only ids, names and a class's
 * start time.
 */
package com.cyvator.core.tracking.mapper

import com.cyvator.api.entities.Studio
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.classes.entities.InstructorDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.tracking.model.TrackingClass
import com.cyvator.core.tracking.model.TrackingInstructor
import com.cyvator.core.tracking.model.TrackingStudio

object StudioMapper {
    fun map(studio: Studio): TrackingStudio = TrackingStudio(studio.id, studio.name)
    /**
     * Both overloads copy id and name, so a Studio and its StudioDto map to equal TrackingStudio
     * values.
     */
    fun map(studio: StudioDto): TrackingStudio = TrackingStudio(studio.id, studio.name)
}

object ClassMapper {
    fun map(classDetail: ClassDetailDto): TrackingClass =
        TrackingClass(classDetail.scheduleEntryId, classDetail.name, classDetail.timing.dateTime)
}

object InstructorMapper {
    /**
     * A null instructor id becomes "", so the tracking id is never null.
     */
    fun map(instructor: InstructorDto): TrackingInstructor = TrackingInstructor(instructor.id.orEmpty(), instructor.name)
}
