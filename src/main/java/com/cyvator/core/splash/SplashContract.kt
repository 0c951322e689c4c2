/*
 * Splash contract whose state holds no data and whose ViewEvent has no subclasses declared here.
 */
package com.cyvator.core.splash

import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface SplashContract {
    class ViewState

    sealed class ViewEvent

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
