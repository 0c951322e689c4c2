/*
 * Checks that MapViewLifecycleObserver passes its owner's start, resume, pause and stop on to a
 * MapView and nothing more, recording the calls through a Robolectric shadow of MapView.
 */
package com.cyvator.studios

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * instrumentedPackages lets Robolectric apply the shadow to classes in the maps package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [MapViewLifecycleObserverTest.RecordingMapView::class],
    instrumentedPackages = ["com.google.android.gms.maps"]
)
class MapViewLifecycleObserverTest {

    /** Records the lifecycle calls MapView gets (its methods are final). */
    @Implements(MapView::class)
    class RecordingMapView : ShadowViewGroup() {
        @Implementation fun onStart() { calls += "start" }
        @Implementation fun onResume() { calls += "resume" }
        @Implementation fun onPause() { calls += "pause" }
        @Implementation fun onStop() { calls += "stop" }
        @Implementation fun onDestroy() { calls += "destroy" }

        companion object {
            /**
             * Kept in the companion, so the list is shared by every shadow instance; nothing
             * clears it.
             */
            val calls = mutableListOf<String>()
        }
    }

    @Test
    fun forwardsStartResumePauseStopOnly() {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(MapViewLifecycleObserver(mapView))
        // Moving to RESUMED dispatches create, start and resume; moving to DESTROYED then
        // dispatches pause, stop and destroy, so a forwarded destroy would show in the list.
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.currentState = Lifecycle.State.DESTROYED

        assertEquals(listOf("start", "resume", "pause", "stop"), RecordingMapView.calls)
    }
}
