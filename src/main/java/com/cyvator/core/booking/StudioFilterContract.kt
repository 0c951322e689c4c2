/*
 * Declares the studio filter screen's contract. LoadStudios passes the last known location,
 * ToggleCheck and ToggleFavorite act on a single studio, and SaveFilters carries nothing. State
 * lists the selected and nearby studio rows, favourite states keyed by string, the selected ids
 * and whether the user is signed in.
 */
package com.cyvator.core.booking

import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.StudioFilterDto
import com.cyvator.core.entities.LatLng
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface StudioFilterContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val selectedStudios: List<StudioFilterDto> = emptyList(),
        val nearbyStudios: List<StudioFilterDto> = emptyList(),
        val favoriteStates: Map<String, FavoriteState> = emptyMap(),
        val selectedIds: List<String> = emptyList(),
        val isSignedIn: Boolean = false
    )

    sealed class ViewEvent {
        data class LoadStudios(val lastKnownLocation: LatLng) : ViewEvent()
        data class ToggleCheck(val studioId: String) : ViewEvent()
        data class ToggleFavorite(val favoriteState: FavoriteState) : ViewEvent()
        object SaveFilters : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
