/*
 * Contract of the profile editor. The state holds the loaded UserProfileEntity, loading and saving
 * flags, an error message and whether a brand exists and editing is allowed. The events fetch the
 * profile or submit an edited copy.
 */
package com.cyvator.core.account

import com.cyvator.core.cache.UserProfileEntity
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface EditProfileContract {
    /**
     * isSaving is true while a save is in flight; updatedProfile holds the pending edit until it
     * succeeds.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val profile: UserProfileEntity? = null,
        val hasBrand: Boolean = false,
        val isEditable: Boolean = false,
        val isSaving: Boolean = false,
        val updatedProfile: UserProfileEntity? = null
    )

    sealed class ViewEvent {
        object FetchUserProfile : ViewEvent()
        /**
         * Carries the whole edited profile rather than only the changed fields.
         */
        data class UpdateUserProfile(val profile: UserProfileEntity) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
