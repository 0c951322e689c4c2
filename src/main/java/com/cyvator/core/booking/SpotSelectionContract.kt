/*
 * Declares the class layout screen's contract. Initialize supplies the layout payload, a class id
 * or both, and either may be null. SelectSeat names a seat, while MakeBooking and
 * TrackBookingRequest carry nothing. State tracks the chosen seat, the user, and the progress,
 * loading and error flags.
 */
package com.cyvator.core.booking

import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface SpotSelectionContract {
    data class ViewState(
        val selectedSpot: SpotSelectionDto? = null,
        val selectedSeatId: String? = null,
        val userId: String? = null,
        val isBookingInProgress: Boolean = false,
        val isLoading: Boolean = false,
        val hasLoadError: Boolean = false
    )

    sealed class ViewEvent {
        data class Initialize(val spot: SpotSelectionDto?, val classId: String?) : ViewEvent()
        data class SelectSeat(val seatId: String) : ViewEvent()
        object MakeBooking : ViewEvent()
        object TrackBookingRequest : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
