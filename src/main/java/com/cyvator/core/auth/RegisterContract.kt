package com.cyvator.core.auth

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.util.SchedulersProvider

interface RegisterContract {
    class ViewState

    sealed class ViewEvent {
        data class FieldChanged(val value: String) : ViewEvent()
        data class Submit(val id: String, val name: String) : ViewEvent()
    }

    /**
     * Turns a changed form field into the action handed back to the screen: a Confirmation
     * carrying the value, with code VALID when it is not blank and INVALID otherwise.
     */
    object FieldReducer {
        const val INVALID = 0
        const val VALID = 1

        fun reduce(value: String): NavigationAction =
            NavigationAction.Confirmation(if (value.isBlank()) INVALID else VALID, value)
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider) {
        protected fun reducer(): FieldReducer = FieldReducer
    }
}
