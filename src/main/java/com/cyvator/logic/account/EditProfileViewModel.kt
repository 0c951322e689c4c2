/*
 * Drives the edit-profile screen: it loads the user profile when created or on request, and saves
 * edits through the user service. View events come in through onViewEvent and go to either the
 * fetch path or the save path. Each path replaces currentState with a modified copy instead of
 * changing it in place. The fetch path owns the loading and error fields, while the save path owns
 * isSaving and updatedProfile and reports its outcome through navigation actions. Both
 * subscriptions are bound to the view model's lifecycle.
 */
package com.cyvator.logic.account

import com.cyvator.api.util.hasBrands
import com.cyvator.core.ErrorHandler
import com.cyvator.core.account.EditProfileContract
import com.cyvator.core.cache.UserProfileEntity
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.resources.StringProvider
import com.cyvator.core.rx.applySchedulers
import com.cyvator.core.tracking.EventTracker
import com.cyvator.core.tracking.ProfileEvent
import com.cyvator.core.tracking.ProfileSaveEvent
import com.cyvator.core.util.SchedulersProvider
import com.cyvator.logic.service.BrandService
import com.cyvator.logic.service.UserService
import timber.log.Timber

class EditProfileViewModel(
        schedulersProvider: SchedulersProvider,
        private val userService: UserService,
        private val brandService: BrandService,
        private val stringProvider: StringProvider,
        private val errorHandler: ErrorHandler,
        private val eventTracker: EventTracker

) : EditProfileContract.ViewModel(schedulersProvider) {

    init {
        // Loading starts as soon as the view model is built, so the screen needs no first event to
        // show data.
        fetchUserProfile()
    }

    override fun onViewEvent(event: EditProfileContract.ViewEvent) {
        when (event) {
            is EditProfileContract.ViewEvent.FetchUserProfile -> fetchUserProfile()
            is EditProfileContract.ViewEvent.UpdateUserProfile -> updateUserProfile(event.profile)
        }
    }

    private fun fetchUserProfile() {
        // getUserProfile(false) returns a stream, and firstOrError takes only its first emission;
        // a stream that completes empty ends in the error branch.
        userService.getUserProfile(false)
                .firstOrError()
                .applySchedulers(schedulersProvider)
                .doOnSubscribe {
                    // Clearing errorMessage on subscribe hides a previous failure while a retry is
                    // loading.
                    currentState = currentState.copy(
                            isLoading = true,
                            errorMessage = null
                    )
                }
                .subscribe({ profile ->
                    currentState = currentState.copy(
                            isLoading = false,
                            profile = profile,
                            hasBrand = hasBrands(brandService.getBrands()),
                            isEditable = userService.canEdit
                    )
                }, { error ->
                    Timber.tag("Personal Detail Screen").e(error)
                    // On failure only the loading and error fields change, so a profile loaded
                    // earlier stays in the state.
                    val message = errorHandler.getErrorMessage(error)
                    currentState = currentState.copy(
                            isLoading = false,
                            errorMessage = message
                    )
                })
                .bindToLifecycle()


    }

    private fun updateUserProfile(updatedUserProfile: UserProfileEntity) {
        val prevProfile = currentState.profile
        // A visibility event is tracked when no profile has been loaded yet or isPublic has
        // changed; going from public to private tracks VisibilityChanged(true), the negation of
        // the new isPublic.
        if (prevProfile == null || prevProfile.isPublic != updatedUserProfile.isPublic) {
            eventTracker.track(ProfileEvent.VisibilityChanged(!updatedUserProfile.isPublic))
        }
        eventTracker.track(ProfileSaveEvent.SaveStarted)
        // isSaving stays true while the request is in flight and is reset in both outcomes;
        // updatedProfile holds the pending edit until success.
        currentState = currentState.copy(
                isSaving = true,
                updatedProfile = updatedUserProfile
        )
        userService.updateProfile(updatedUserProfile)
                .applySchedulers(schedulersProvider)
                .subscribe({ savedProfile ->
                    eventTracker.track(ProfileSaveEvent.SaveSucceeded)
                    currentState = currentState.copy(
                            isSaving = false,
                            profile = savedProfile,
                            updatedProfile = null
                    )
                    onNavigationAction(NavigationAction.ShowMessage(stringProvider.getString(23)))
                }, { error ->
                    Timber.tag("Personal Detail Screen").e(error)
                    eventTracker.track(ProfileSaveEvent.SaveFailed)
                    val message = errorHandler.getErrorMessage(error)
                    // updatedProfile is not cleared on failure, so the pending edit stays in
                    // state, and the error is shown through a navigation action rather than
                    // through errorMessage.
                    currentState = currentState.copy(isSaving = false)
                    onNavigationAction(NavigationAction.ShowError(message))
                })
                .bindToLifecycle()
    }
}
