/*
 * Contract of logout: the state class has no fields, and the one event is Logout.
 */
package com.cyvator.core.account

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface LogoutContract {
    class ViewState

    sealed class ViewEvent {
        object Logout : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
