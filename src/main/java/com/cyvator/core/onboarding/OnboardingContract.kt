/*
 * Contract of the onboarding screen: an empty view state, one Continue event, and a base ViewModel
 * starting from that empty state.
 */
package com.cyvator.core.onboarding

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface OnboardingContract {
    class ViewState

    sealed class ViewEvent {
        object Continue : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
