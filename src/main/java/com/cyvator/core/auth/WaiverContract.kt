/*
 * Declares the waiver screen's contract. State starts with isLoading true and empty waiver text.
 * Init hands over the studio, Load carries nothing, and Register carries the typed form with
 * optional navigation params.
 */
package com.cyvator.core.auth

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.util.SchedulersProvider

interface WaiverContract {
    data class ViewState(
        val isLoading: Boolean = true,
        val errorMessage: String? = null,
        val waiverText: String = "",
        val isRegistering: Boolean = false
    )

    sealed class ViewEvent {
        data class Init(val studio: StudioDto) : ViewEvent()
        object Load : ViewEvent()
        data class Register(val form: RegistrationForm, val params: NavigationParams?) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
