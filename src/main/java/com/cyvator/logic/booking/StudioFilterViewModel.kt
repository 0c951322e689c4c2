/*
 * Backs a screen where the user picks which studios to filter by; every view event ends in a copy
 * of currentState or a navigation action. Loading zips three studio-service calls, then splits the
 * result into selected studios (saved filter ids first, then favourites), the ten nearest others,
 * and a favourite state per studio id. Check toggles only edit selectedIds locally, while
 * favourite toggles flip the row at once and roll it back if the service call fails. Saving relies
 * on lists from an earlier load: it removes favourites from unselected listed studios before it
 * persists the filter, notifies the bus and dismisses.
 */
package com.cyvator.logic.booking

import com.cyvator.api.entities.Studio
import com.cyvator.core.ErrorHandler
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.StudioFilterContract
import com.cyvator.core.booking.StudioFilterContract.ViewEvent
import com.cyvator.core.booking.entities.StudioFilterDto
import com.cyvator.core.booking.entities.StudioFilterMapper
import com.cyvator.core.cache.StudioFilterEntity
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.service.AuthService
import com.cyvator.logic.service.StudiosService
import timber.log.Timber

class StudioFilterViewModel(
    private val studiosService: StudiosService,
    private val errorHandler: ErrorHandler,
    private val communicationBus: CommunicationBusProvider,
    private val stringProvider: StringProvider,
    private val authService: AuthService,
    schedulersProvider: SchedulersProvider
) : StudioFilterContract.ViewModel(schedulersProvider) {

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.LoadStudios -> fetchStudios(event)
            is ViewEvent.ToggleCheck -> toggleCheckState(event.studioId)
            is ViewEvent.ToggleFavorite -> toggleFavoriteState(event.favoriteState)
            is ViewEvent.SaveFilters -> saveFilters()
        }
    }

    /**
     * The zip emits only once all three calls succeed; if any one fails, the error callback sets
     * isError instead.
     */
    private fun fetchStudios(event: ViewEvent.LoadStudios) {
        val resultSingle = KtSingle.zip(
            studiosService.getStudios(event.lastKnownLocation),
            studiosService.getFavoriteIds(),
            studiosService.getUserFilters(),
            schedulersProvider.io()
        ).map { triple ->
            val favoriteIds = triple.second
            val studios = getStudiosList(triple.first.studios, triple.third, triple.second)
            val autoCheckState = mutableListOf<StudioFilterDto>()
            val favCheckState = mutableListOf<StudioFilterDto>()
            val unChecked = mutableListOf<StudioFilterDto>()

            studios.forEach {
                // The first matching branch wins, so a studio that is both in the saved filter ids
                // and a favourite goes only into autoCheckState and is never listed twice.
                when {
                    authService.getFilterStudioIds().contains(it.id) -> autoCheckState.add(it)
                    favoriteIds.contains(it.id) -> favCheckState.add(it)
                    else -> unChecked.add(it)
                }
            }

            // The closest of the remaining studios
            val nearby = unChecked
                .sortedBy {
                    // Stable sort, so equal distances keep list order; at most ten are kept, and
                    // fewer remaining studios are all kept.
                    it.travelDetails.distanceTo(event.lastKnownLocation)
                }
                .take(10)

            val favoriteStates = mutableListOf<FavoriteState>()

            // States cover every studio, selected ones included, not only the nearby ones.
            studios.forEach {
                val state = FavoriteState(
                    favoriteId = it.id,
                    favoriteName = it.name,
                    isFavorited = favoriteIds.contains(it.id)
                )

                favoriteStates.add(state)
            }

            // Keyed by id so toggleFavoriteState can replace a single row; with duplicate ids the
            // last entry wins.
            val indexedStates = favoriteStates.associateBy { it.favoriteId }

            // Saved-filter studios come before favourite-only ones in the selected list.
            Triple(autoCheckState + favCheckState, nearby, indexedStates)
        }

        val executionRequest = resultSingle.applySchedulers(schedulersProvider)
            .doOnSubscribe {
                // Also clears any earlier error, so a retry hides the error view while loading.
                currentState = currentState.copy(isLoading = true, isError = false)
            }

        executionRequest.subscribe({
            // selectedIds is read again from authService, which drops any unsaved check toggles
            // made before this load.
            currentState =
                currentState.copy(
                    isLoading = false,
                    selectedStudios = it.first,
                    nearbyStudios = it.second,
                    favoriteStates = it.third,
                    selectedIds = authService.getFilterStudioIds(),
                    isSignedIn = authService.isSignedIn()
                )
        }, {
            Timber.tag(screenName).e(it)
            currentState = currentState.copy(isLoading = false, isError = true)
        })
            .bindToLifecycle()
    }

    /**
     * Adding appends, so with one selection it sits at index 0, which saveFilters reads; removal
     * drops the first match.
     */
    private fun toggleCheckState(studioId: String) {
        val isChecked = currentState.selectedIds.contains(studioId)
        val newList = currentState.selectedIds.toMutableList()

        if (isChecked) {
            newList.remove(studioId)
        } else {
            newList.add(studioId)
        }

        currentState = currentState.copy(selectedIds = newList)
    }

    /**
     * Fresh studios come first, and saved entries fill in only ids missing from the fresh list:
     * fresh A,B with saved B,C gives A,B from fresh data and C from the saved entity.
     */
    private fun getStudiosList(
        locations: List<Studio>,
        userFilters: List<StudioFilterEntity>,
        favoriteIds: List<String>
    ): List<StudioFilterDto> {
        val freshData = locations.map {
            StudioFilterMapper.fromStudio(it, favoriteIds.contains(it.id))
        }
        val freshIds = locations.map { it.id }
        // Saved filter entries for studios that are not in the fresh list
        val cachedData = userFilters
            .filterNot { freshIds.contains(it.id) }
            .map { StudioFilterMapper.fromEntity(it) }

        return freshData + cachedData
    }

    /**
     * favoriteState holds the value before the toggle; each handler copies it rather than the map
     * entry, so other fields come from the event.
     */
    private fun toggleFavoriteState(favoriteState: FavoriteState) {
        val isFavorite = favoriteState.isFavorited
        val call = studiosService.toggleStudioFavorite(favoriteState.favoriteId, favoriteState.favoriteName, isFavorite)
            .doOnSubscribe {
                val currentValue = currentState.favoriteStates.toMutableMap()
                // Optimistic flip shown while the request runs; isAnimating marks the row busy.
                currentValue[favoriteState.favoriteId] = favoriteState.copy(isFavorited = !isFavorite, isAnimating = true)

                currentState = currentState.copy(favoriteStates = currentValue)
            }

        call.applySchedulers(schedulersProvider)
            .subscribe({
                val currentValue = currentState.favoriteStates.toMutableMap()
                // On success the flipped value stays and only the busy mark is cleared.
                currentValue[favoriteState.favoriteId] = favoriteState.copy(isFavorited = !isFavorite, isAnimating = false)

                currentState = currentState.copy(favoriteStates = currentValue)
            }, {
                Timber.tag(screenName).e(it)

                val message = errorHandler.getErrorMessage(it)
                onNavigationAction(NavigationAction.ShowError(message))

                val currentValue = currentState.favoriteStates.toMutableMap()
                // On failure the row returns to its value before the toggle, after the error
                // message is shown.
                currentValue[favoriteState.favoriteId] = favoriteState.copy(isFavorited = isFavorite, isAnimating = false)

                currentState = currentState.copy(favoriteStates = currentValue)
            })
            .bindToLifecycle()
    }

    private fun saveFilters() {
        // Only exactly one selected id uses a studio name; zero or several use the formatted
        // count.
        val single = currentState.selectedIds.count() == 1
        val studios = currentState.selectedStudios + currentState.nearbyStudios
        val name = if (single) {
            // Falls back to an empty name when the selected id is not among the listed studios.
            studios.firstOrNull { it.id == currentState.selectedIds[0] }?.name ?: ""
        } else {
            String.format(
                stringProvider.getString(21),
                currentState.selectedIds.size
            )
        }

        // Every listed studio that is not selected
        val unselectedIds = studios.map { it.id } - currentState.selectedIds
        // Only studios in the selected and nearby lists are considered, so studios outside those
        // lists keep their favourites.
        val updateFavorites = studiosService.removeStudioFavorites(unselectedIds)
        val processed = updateFavorites.applySchedulers(schedulersProvider)
            .doOnComplete {
                // Persistence happens only once the removal completes; on failure nothing is
                // saved, the error is only logged and the screen stays open.
                authService.saveFilterStudioIds(currentState.selectedIds)
                authService.saveFilterName(name)
            }

        processed.subscribe({
            // Runs after the doOnComplete step, so listeners see ids and name already saved.
            communicationBus.post(AppEvent.FiltersChanged(currentState.selectedIds, name))
            onNavigationAction(NavigationAction.Dismiss())
        }, Timber::e)
            .bindToLifecycle()
    }

    companion object {
        const val screenName = "Filter Screen"
    }
}
