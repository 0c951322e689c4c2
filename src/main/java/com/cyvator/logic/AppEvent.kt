/*
 * Defines the events carried on the app bus. The objects carry no data and only signal that
 * something changed. The data classes carry the changed value, and events with equal contents
 * compare equal.
 */
package com.cyvator.logic

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.BookingTransition
import com.cyvator.core.cache.UserProfileEntity

/** Events posted on the app-wide [CommunicationBusProvider] (not sealed: receivers handle only the events they care about). */
abstract class AppEvent {
    /**
     * AuthService.logout posts this after it clears the stored session.
     */
    object SignedOut : AppEvent()
    object RefreshEvent : AppEvent()
    object FavoritesChanged : AppEvent()
    object ClassDataChanged : AppEvent()
    object StudioUpdated : AppEvent()
    data class RemoveCalendarEvent(val calendarEvent: ScheduleEntry) : AppEvent()
    /**
     * UserService.updateProfile posts this with the profile the backend returned.
     */
    data class ProfileUpdated(val profile: UserProfileEntity) : AppEvent()
    data class FiltersChanged(val selectedIds: List<String>, val name: String) : AppEvent()
    data class BookingUpdated(val booking: Booking) : AppEvent()
    data class BookingCanceled(val scheduleEntry: ScheduleEntry) : AppEvent()
    data class GeofenceTransitionsEvent(val transitions: Map<String, BookingTransition.Type>) : AppEvent()
}
