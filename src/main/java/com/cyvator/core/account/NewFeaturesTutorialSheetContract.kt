/*
 * Contract of the new features tutorial sheet: the state has no fields, and the only event is
 * DismissClick.
 */
package com.cyvator.core.account

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface NewFeaturesTutorialSheetContract {
    class ViewState

    sealed class ViewEvent {
        object DismissClick : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
