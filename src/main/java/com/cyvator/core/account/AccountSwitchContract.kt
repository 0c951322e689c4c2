/*
 * Contract of the account switch screen. The state carries login-failure, loading-indicator and
 * loading-error flags plus a studio name and a list of StudioDto. The events refresh the studios,
 * retry, sign up, or sign in with one chosen studio.
 */
package com.cyvator.core.account

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.util.SchedulersProvider

interface AccountSwitchContract {
    data class ViewState(
        val loginFailed: Boolean = false,
        val loadingIndicatorVisible: Boolean = false,
        val loadingErrorVisible: Boolean = false,
        val studioName: String = "",
        val studiosList: List<StudioDto> = emptyList()
    )

    sealed class ViewEvent {
        object RefreshStudios : ViewEvent()
        object SignUpClick : ViewEvent()
        object RetryClick : ViewEvent()
        /**
         * The only event that carries data: the StudioDto to sign in to.
         */
        data class SignInClick(val studioDto: StudioDto) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
