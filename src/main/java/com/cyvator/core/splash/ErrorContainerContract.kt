/*
 * Error screen contract: the state holds no data, and Retry is the only event a concrete ViewModel
 * receives.
 */
package com.cyvator.core.splash

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface ErrorContainerContract {
    class ViewState

    sealed class ViewEvent {
        object Retry : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
