/*
 * Edits the filter values of one list. load remembers the list id and fetches the filters, passing
 * the values already saved for that id. A toggle flips the selection of one value, and show-all
 * toggles record whether a group is expanded. Back writes every selected value into
 * zypeService.filterSelections under that id, where the video list reads them, and then goes back.
 */
package com.cyvator.logic.video

import com.cyvator.core.ErrorHandler
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.core.video.VideosFilterContract
import com.cyvator.core.video.VideosFilterContract.ViewEvent
import com.cyvator.logic.service.ZypeService

/** Picks the filter values of a video list; saving keeps them for that list and goes back. */
class VideosFilterViewModel(
    schedulersProvider: SchedulersProvider,
    private val zypeService: ZypeService,
    private val errorHandler: ErrorHandler
) : VideosFilterContract.ViewModel(schedulersProvider) {

    /**
     * Set by load and used by Back as the key for the saved selections.
     */
    private var listId = ""

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.LoadEvent -> load(event.id)
            is ViewEvent.FilterOptionToggledEvent -> currentState = currentState.copy(filters = currentState.filters.map { filter ->
                filter.copy(values = filter.values.map { if (it == event.value) it.copy(isSelected = !it.isSelected) else it })
            })
            is ViewEvent.ShowAllToggledEvent ->
                currentState = currentState.copy(expandedStates = currentState.expandedStates + (event.id to event.expanded))
            ViewEvent.BackEvent -> {
                // Values from all groups are flattened into one list. Back always saves, even when
                // nothing changed.
                zypeService.filterSelections[listId] =
                    currentState.filters.flatMap { it.values }.filter { it.isSelected }.map { it.value }
                onNavigationAction(NavigationAction.Navigate("previous"))
            }
        }
    }

    private fun load(id: String) {
        listId = id
        currentState = currentState.copy(isLoading = true, error = null)
        // The saved selections for this id are passed as a set, or an empty one if none are saved.
        zypeService.getFilters(zypeService.filterSelections[id].orEmpty().toSet()).applySchedulers(schedulersProvider)
            .subscribe({ currentState = currentState.copy(isLoading = false, filters = it) },
                { currentState = currentState.copy(isLoading = false, error = errorHandler.getErrorMessage(it)) })
            .bindToLifecycle()
    }
}
