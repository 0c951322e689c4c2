/*
 * Forwards start, resume, pause and stop from the observed lifecycle to a MapView; create and
 * destroy events are not forwarded.
 */
package com.cyvator.studios

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference

class MapViewLifecycleObserver(
    mapView: MapView
) : LifecycleObserver {

    /**
     * Held weakly so the observer does not keep the view alive; once it is collected, the calls
     * below are skipped.
     */
    private val mapView = WeakReference(mapView)

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> this.mapView.get()?.onStart()
            Lifecycle.Event.ON_RESUME -> this.mapView.get()?.onResume()
            Lifecycle.Event.ON_PAUSE -> this.mapView.get()?.onPause()
            Lifecycle.Event.ON_STOP -> this.mapView.get()?.onStop()
            else -> { /* do nothing */ }
        }
    }
}
