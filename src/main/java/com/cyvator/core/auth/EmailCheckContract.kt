/*
 * Declares the email step's contract: state is just a loading flag, and the view model takes
 * either an email with optional navigation params or a bare Skip.
 */
package com.cyvator.core.auth

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface EmailCheckContract {
    data class ViewState(
        val isLoading: Boolean = false
    )

    sealed class ViewEvent {
        data class Submit(val email: String, val params: NavigationParams? = null) : ViewEvent()
        object Skip : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
