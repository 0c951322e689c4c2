/*
 * Contract for managing favourites. The state keeps instructors, class categories and studios as
 * separate lists of ManageFavoritesDto, plus an error flag. The events remove one favourite or
 * refresh.
 */
package com.cyvator.core.account

import com.cyvator.core.account.wrappers.ManageFavoritesDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface ManageFavoritesContract {
    data class ViewState(
        val error: Boolean = false,
        val instructors: List<ManageFavoritesDto> = emptyList(),
        val classCategories: List<ManageFavoritesDto> = emptyList(),
        val studios: List<ManageFavoritesDto> = emptyList()
    )

    sealed class ViewEvent {
        /**
         * The favourite to remove is passed as its whole ManageFavoritesDto.
         */
        data class RemoveFavoriteClick(val favorite: ManageFavoritesDto) : ViewEvent()
        object Refresh : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
