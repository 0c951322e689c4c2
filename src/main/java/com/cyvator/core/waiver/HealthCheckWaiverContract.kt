/*
 * Contract for the health check waiver screen. Events hand over the loaded profile and studio, or
 * ask to load or accept the waiver. The state holds loading, an error and an address.
 */
package com.cyvator.core.waiver

import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.util.SchedulersProvider

interface HealthCheckWaiverContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val error: String? = null,
        val address: String = ""
    )

    sealed class ViewEvent {
        data class ProfileLoaded(val profile: UserProfileDto) : ViewEvent()
        data class LocationLoaded(val studio: StudioDto) : ViewEvent()
        object LoadWaiver : ViewEvent()
        object AcceptWaiver : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
