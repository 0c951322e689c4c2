/*
 * Checks which GeofenceTransitionsEvent values GeofenceTransitionService posts on the bus for a
 * series of geofence intents. A Robolectric shadow replaces the static GeofencingEvent.fromIntent,
 * so the test's intents can carry the error code, transition type and request ids as plain extras.
 * The shadowed class lives in the Play services location package, which is why that package is
 * listed as instrumented. Each handle call runs the service's intent handling synchronously; one
 * subscriber, attached when the test instance is built, records every matching event for the final
 * count and the per-event maps.
 */
package com.cyvator.booking.geofence

import android.content.Intent
import android.location.Location
import com.cyvator.core.booking.BookingTransition
import com.cyvator.logic.AppEvent
import com.cyvator.testing.TestBackend
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeofenceTransitionServiceTest.EventFromExtras::class], instrumentedPackages = ["com.google.android.gms.location"])
class GeofenceTransitionServiceTest {

    /** Location Services' intent format is not public: the test's intents carry the event's parts as plain extras. */
    @Implements(GeofencingEvent::class)
    class EventFromExtras {
        companion object {
            @JvmStatic
            @Implementation
            fun fromIntent(intent: Intent): GeofencingEvent = ReflectionHelpers.callConstructor(
                GeofencingEvent::class.java,
                ClassParameter.from(Int::class.javaPrimitiveType, intent.getIntExtra("error", -1)),
                ClassParameter.from(Int::class.javaPrimitiveType, intent.getIntExtra("transition", -1)),
                ClassParameter.from(List::class.java, intent.getStringArrayListExtra("ids")!!.map {
                    // Every id becomes a geofence with the same fixed circle and transition type;
                    // only the request id differs between them.
                    Geofence.Builder().setRequestId(it).setCircularRegion(40.7, -73.9, 100f)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
                }),
                ClassParameter.from(Location::class.java, null)
            )
        }
    }

    private val backend = TestBackend()
    /**
     * The subscriber is attached at construction, before any intent is handled, so it records
     * every GeofenceTransitionsEvent posted during the test.
     */
    private val posted = backend.component.communicationBusProvider.events().ofType(AppEvent.GeofenceTransitionsEvent::class.java).test()

    @After
    fun tearDown() = backend.stop()

    /**
     * The error defaults to -1, the same value the shadow reads for a missing extra.
     */
    private fun handle(transition: Int, vararg ids: String, error: Int = -1) {
        val intent = Intent().putExtra("transition", transition).putExtra("error", error)
            .putStringArrayListExtra("ids", arrayListOf(*ids))
        // handleIntent is called directly on the created service, so posting has finished before
        // the assertions run.
        Robolectric.buildIntentService(GeofenceTransitionService::class.java, intent).create().handleIntent()
    }

    @Test
    fun postsEnterAndExitPerTriggeringIdOnlyForAStudioThatIsNotEnabled() {
        backend.signIn()
        val studio = backend.component.studiosService.getStudio("rh-flatiron").blockingGet()
        // This ENTER arrives while the selected studio is still enabled, and the final count of
        // two shows that it posted nothing.
        handle(Geofence.GEOFENCE_TRANSITION_ENTER, "a")
        backend.component.studiosService.setSelectedStudio(studio.copy(isEnabled = false))
        // Two triggering ids in one intent give one event that maps both of them to ENTER.
        handle(Geofence.GEOFENCE_TRANSITION_ENTER, "a", "b")
        handle(Geofence.GEOFENCE_TRANSITION_EXIT, "c")
        // Neither the DWELL transition nor the intent carrying an error code adds an event, so
        // only the a/b and c events are counted.
        handle(Geofence.GEOFENCE_TRANSITION_DWELL, "d")
        handle(Geofence.GEOFENCE_TRANSITION_ENTER, "e", error = GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)

        posted.assertValueCount(2)
        assertEquals(
            mapOf("a" to BookingTransition.Type.ENTER, "b" to BookingTransition.Type.ENTER),
            posted.values()[0].transitions
        )
        assertEquals(mapOf("c" to BookingTransition.Type.EXIT), posted.values()[1].transitions)
    }
}
