/*
 * Contract of the main screen. The state tracks sign-in, whether the schedule tabs are shown, and
 * offline status, and the only event reports the tabs being toggled.
 */
package com.cyvator.core

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface MainContract {
    data class ViewState(
        val isSignedIn: Boolean = false,
        val scheduleTabsShown: Boolean = false,
        val offline: Boolean = false
    )

    sealed class ViewEvent {
        data class ScheduleTabsToggled(val shown: Boolean) : ViewEvent()
    }

    /**
     * The view model starts from the default state: signed out, tabs hidden and not offline.
     */
    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
