package com.cyvator.booking.geofence

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.therowhouse.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.booking.BookingTransition
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.service.AuthService
import timber.log.Timber
import javax.inject.Inject

/**
 * Listener for geofence transition changes.
 *
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition. Posts the transitions
 * to the communication bus.
 */
class GeofenceTransitionService(name: String = "GeofenceTransitionService") : IntentService(name) {
    @Inject lateinit var communicationBusProvider: CommunicationBusProvider
    @Inject lateinit var authService: AuthService

    override fun onCreate() {
        super.onCreate()
        // Inject here so the lateinit fields are set before any onHandleIntent call; reading them
        // earlier throws.
        inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent!!) ?: return
        // A failed event is only logged, and no transition is posted.
        if (geofencingEvent.hasError()) {
            val errorMessage = getErrorString(geofencingEvent.errorCode)
            Timber.d(errorMessage)
            return
        }

        val geofenceTransitionType = geofencingEvent.geofenceTransition
        // Only ENTER and EXIT are forwarded; any other transition type, such as dwell, is dropped.
        if (geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_ENTER ||
            geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            val studio = authService.currentStudio
            // Posts only when a studio is present and isEnabled is false; a null studio skips
            // posting.
            if (studio?.isEnabled == false) {
                val triggeringGeofences = geofencingEvent.triggeringGeofences.orEmpty()
                val type = if (geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    BookingTransition.Type.ENTER
                } else {
                    BookingTransition.Type.EXIT
                }
                // Every triggering id maps to the same transition type; duplicate request ids
                // collapse into one entry.
                communicationBusProvider.post(AppEvent.GeofenceTransitionsEvent(triggeringGeofences.associate { Pair(it.requestId, type) }))
            }
        }
    }

    /**
     * Maps a geofencing error code to its message.
     *
     * @param errorCode The geofencing error code.
     * @return The matching message from the geofence_errors array.
     */
    private fun getErrorString(errorCode: Int): String {
        val geofenceErrors = resources.getStringArray(R.array.geofence_errors)

        // Unknown codes fall back to index 3, so geofence_errors needs at least four entries or
        // the lookup throws.
        return geofenceErrors[
                when (errorCode) {
                    GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> 0
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> 1
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> 2
                    else -> 3
                }
            ]
    }

    private fun inject(context: Context) {
        (context.applicationContext as CyvatorApplication)
            .appComponent
            .inject(this)
    }
}
