/*
 * Contract for the schedule screen: the ViewState it renders, the ViewEvents the screen sends, and
 * an abstract ViewModel that starts from a default ViewState.
 */
package com.cyvator.core.schedule

import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.wrappers.BookingWrapper
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider
import org.joda.time.LocalDate
import org.joda.time.YearMonth

interface ScheduleContract {
    /**
     * A bare ViewState() is logged out, idle and holds no bookings. selectedDay and visibleMonth
     * read the device clock each time a default is built, so two states made on either side of
     * midnight differ.
     */
    data class ViewState(
        val isLoggedIn: Boolean = false,
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val groupedBookings: Map<LocalDate, List<BookingDto>>? = null,
        val isPremium: Boolean = false,
        val selectedDay: LocalDate = LocalDate.now(),
        val visibleMonth: YearMonth = YearMonth.now(),
        val favoriteClassIds: List<String> = emptyList()
    )

    sealed class ViewEvent {
        data class OnClassItemClick(val booking: BookingWrapper, val shouldOpenSpotSelection: Boolean) : ViewEvent()
        object Retry : ViewEvent()
        object Refresh : ViewEvent()
        object AccountClick : ViewEvent()
        object AuthClick : ViewEvent()
        data class DaySelected(val date: LocalDate) : ViewEvent()
        data class MonthChanged(val month: YearMonth) : ViewEvent()

        /**
         * The empty-state button: opens the class list when the selected day has no booking,
         * otherwise refetches.
         */
        object ActionClick : ViewEvent()
    }

    /**
     * Each subclass only passes the provider through; the initial state is always a fresh default
     * ViewState.
     */
    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
