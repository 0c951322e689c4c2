/*
 * Loads the user's favorite instructors, class categories and studios as three requests, maps each
 * result to ManageFavoritesDto, and publishes them as three lists in the view state. A load runs
 * on construction and again for any view event other than a remove click. A remove click asks the
 * user service to delete the favorite, and on success drops that item from the list that matches
 * its type. A failed load sets the error flag, while a failed remove is logged and shown through a
 * ShowError navigation action.
 */
package com.cyvator.logic.account

import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.ManageFavoritesContract
import com.cyvator.core.account.wrappers.ManageFavoritesDto
import com.cyvator.core.account.wrappers.toManageFavoritesDto
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.rx.KtSingle
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.UserService
import timber.log.Timber

class ManageFavoritesViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: UserService,
    private val errorHandler: ErrorHandler
) : ManageFavoritesContract.ViewModel(schedulersProvider) {

    init {
        fetchFavorites()
    }

    private fun fetchFavorites() {
            // The map step needs all three results at once, so the success branch writes all three
            // lists together and never leaves only one of them updated.
            KtSingle.zip(
                userService.getFavorites("INSTRUCTOR"),
                userService.getFavorites("CLASS_CATEGORY"),
                userService.getFavorites("STUDIO"),
                schedulersProvider.io()
            )
                .map { response ->
                    val instructors = response.first.map { it.toManageFavoritesDto() }
                    val classCategories = response.second.map { it.toManageFavoritesDto() }
                    val studios = response.third.map { it.toManageFavoritesDto() }
                    Triple(instructors, classCategories, studios)
                }
                .applySchedulers(schedulersProvider)
                .doOnSubscribe { currentState = currentState.copy(error = false) }
                .subscribe(
                    { (instructors, classCategories, studios) ->
                        currentState = currentState.copy(
                            instructors = instructors,
                            classCategories = classCategories,
                            studios = studios
                        )
                    },
                    {
                        // A failed load only flags the state, whereas a failed remove is reported
                        // to the user.
                        Timber.tag(screenName).e(it)
                        currentState = currentState.copy(error = true)
                    }
                )
            .bindToLifecycle()
    }

    private fun removeItemFromFavorite(event: ManageFavoritesContract.ViewEvent.RemoveFavoriteClick) {
        val item = event.favorite
            userService.removeFavorite(item.id, item.type)
                .applySchedulers(schedulersProvider)
                .subscribe({
                    // The item's type picks the list, and any type other than INSTRUCTOR or
                    // CLASS_CATEGORY falls to studios. For example, a STUDIO item is removed from
                    // studios.
                    currentState = when (item.type) {
                        "INSTRUCTOR" ->
                            currentState.copy(instructors = currentState.instructors.without(item))
                        "CLASS_CATEGORY" ->
                            currentState.copy(classCategories = currentState.classCategories.without(item))
                        else ->
                            currentState.copy(studios = currentState.studios.without(item))
                    }
                }) {
                    Timber.tag(screenName).e(it)
                    val message = errorHandler.getErrorMessage(it)
                    onNavigationAction(NavigationAction.ShowError(message))
                }
            .bindToLifecycle()
    }

    override fun onViewEvent(event: ManageFavoritesContract.ViewEvent) {
        when (event) {
            is ManageFavoritesContract.ViewEvent.RemoveFavoriteClick -> removeItemFromFavorite(event)
            else -> fetchFavorites()
        }
    }

    /**
     * Returns a copy with the first element equal to the item removed, so the state gets a new
     * list. If nothing matches, the copy has the same content.
     */
    private fun List<ManageFavoritesDto>.without(item: ManageFavoritesDto): List<ManageFavoritesDto> =
        this.toMutableList().apply { remove(item) }

    companion object {
        const val screenName = "Manage Favorites Screen"
    }
}
