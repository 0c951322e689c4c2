/*
 * Declares the password reset contract: state holds a loading flag and an optional error text, and
 * the single event carries the email with the new password and its origin.
 */
package com.cyvator.core.auth

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface PasswordResetContract {
    data class ViewState(
        val isLoading: Boolean = false,
        val error: String? = null
    )

    sealed class ViewEvent {
        data class PasswordResetEvent(val email: String, val params: PasswordResetParams) : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
