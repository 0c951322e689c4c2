/*
 * Declares the class detail screen's contract. Init opens the screen with a mapped class, a
 * schedule entry id, or both, and can ask for spot selection to open straight away. Clicks and a
 * Reload by entry id follow. State keeps the class, the user's booking, the entry's status,
 * favourite states for studio and instructor, and a footer state that starts as Loading.
 */
package com.cyvator.core.classes

import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.FavoriteState
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.rx.LoadingHandler
import com.cyvator.core.util.SchedulersProvider

interface ClassDetailContract {
    data class ViewState(
        val classDetail: ClassDetailDto? = null,
        val isVoucherStatusLoading: Boolean = false,
        val shouldShowPrevVisitBanner: Boolean = false,
        val backgroundColor: Int = 0,
        val footerState: FooterState = FooterState.Loading,
        val errorState: String? = null,
        /** The user's booking of the entry, if any. */
        val booking: Booking? = null,
        val scheduleEntryStatus: ScheduleEntry? = null,
        val studioFavoriteState: FavoriteState = FavoriteState(),
        val instructorFavoriteState: FavoriteState = FavoriteState()
    )

    /**
     * What the booking footer offers for the displayed class.
     */
    sealed class FooterState {
        /**
         * This is the only footer state with data: the brand id and a brand name to show.
         */
        data class WrongStudio(val brand: String, val brandName: String) : FooterState()
        object Edge : FooterState()
        object Bookable : FooterState()
        object Loading : FooterState()
        object Unavailable : FooterState()
        object Canceled : FooterState()
        object Waitlisted : FooterState()
        object Booked : FooterState()
        object Completed : FooterState()
    }

    sealed class ViewEvent {
        data class Init(
            val classDetail: ClassDetailDto?,
            val scheduleEntryId: String?,
            val shouldOpenSpotSelection: Boolean = false
        ) : ViewEvent()
        object InstructorClicked : ViewEvent()
        object StudioFavoriteClicked : ViewEvent()
        object StudioClicked : ViewEvent()
        object InstructorFavoriteClicked : ViewEvent()
        object BookClicked : ViewEvent()
        data class Reload(val scheduleEntryId: String) : ViewEvent()
        /**
         * Carries a seat id, a booking id and a room, which are the fields a SpotSelectionDto
         * takes next to the class detail.
         */
        data class ShowClassLayout(val seatId: String, val bookingId: String, val room: Room) : ViewEvent()
    }

    /**
     * Subclasses share one LoadingHandler, built from the same schedulers provider that the base
     * view model receives.
     */
    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider) {
        /**
         * Passed to RxUtils.compose*: runs the requests on these schedulers. Loading is shown
         * through the state's own flags, so the handler reports it nowhere.
         */
        protected val loadingHandler: LoadingHandler = LoadingHandler(schedulersProvider)
    }
}
