/*
 * Splash contract for video content: events report a loaded LatLng or ask for a connectivity
 * check, and the state holds no data.
 */
package com.cyvator.core.splash

import com.cyvator.core.entities.LatLng
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.util.SchedulersProvider

interface VodSplashContract {
    class ViewState

    sealed class ViewEvent {
        data class LocationLoaded(val location: LatLng) : ViewEvent()
        object CheckConnectivity : ViewEvent()
    }

    abstract class ViewModel(schedulersProvider: SchedulersProvider) :
        BaseViewModel<ViewState, ViewEvent>(ViewState(), schedulersProvider)
}
