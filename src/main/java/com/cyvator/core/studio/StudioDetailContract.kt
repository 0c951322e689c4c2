/*
 * Contract for the studio detail screen. Initialize supplies the studio id together with
 * login-flow and registration flags. BookClick and FavoriteClick carry no data, so they can only
 * act on what the state already holds in StudioData.
 */
package com.cyvator.core.studio

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.BrandPackage
import com.cyvator.api.entities.response.Instructor
import com.cyvator.core.FavoriteState
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface StudioDetailContract {
    /**
     * A fresh ViewState has every flag false and an empty StudioData whose studio is null.
     */
    data class ViewState(
        val studioData: StudioData = StudioData(),
        val isGuest: Boolean = false,
        val hasMembership: Boolean = false,
        val isNewUser: Boolean = false,
        val shouldShowStudioInfo: Boolean = false,
        val isLoading: Boolean = false,
        val hasError: Boolean = false,
        val isRegistered: Boolean = false,
        val bookWithDazAccount: Boolean = false,
        val requiresMembership: Boolean = false,
        val shouldSharePaymentInfo: Boolean = false
    ) {
        /**
         * A null studio means nothing is loaded yet.
         */
        data class StudioData(
            val studio: Studio? = null,
            val packages: List<BrandPackage> = emptyList(),
            val instructors: List<Instructor> = emptyList(),
            val favoriteState: FavoriteState = FavoriteState(),
            val hasMemberships: Boolean = false
        )
    }

    sealed class ViewEvent {
        data class Initialize(
            val studioId: String,
            val isLoginFlow: Boolean,
            val isUserRegistered: Boolean
        ) : ViewEvent()
        data class InstructorClick(val instructor: Instructor) : ViewEvent()
        object BookClick : ViewEvent()
        /**
         * Unlike BookClick, this event carries the Studio itself instead of relying on the state's
         * copy.
         */
        data class PackagesClick(val studio: Studio) : ViewEvent()
        object FavoriteClick : ViewEvent()
    }

    /**
     * Subclasses start from ViewState(), so isLoading and hasError are false until they set them.
     */
    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
