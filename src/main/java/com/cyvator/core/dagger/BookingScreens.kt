/*
 * Builds the booking screens (schedule, class detail, spot selection, studio detail, studio
 * filter, health check waiver), keyed by fragment class name. Each gets a ViewModelFactory whose
 * ViewModel is created from the component's services when the factory runs. Three navigation keys
 * are mapped to nav graph destinations. Spot selection also gets a callback that posts the booking
 * it is called with on the shared communication bus.
 */
package com.cyvator.core.dagger

import androidx.fragment.app.Fragment
import com.cyvator.booking.SpotSelectionFragment
import com.cyvator.booking.StudioFilterFragment
import com.cyvator.classes.ClassDetailFragment
import com.cyvator.logic.AppEvent
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.booking.SpotSelectionViewModel
import com.cyvator.logic.booking.StudioFilterViewModel
import com.cyvator.logic.classes.ClassDetailViewModel
import com.cyvator.logic.schedule.ScheduleViewModel
import com.cyvator.logic.studio.StudioDetailViewModel
import com.cyvator.logic.waiver.HealthCheckWaiverViewModel
import com.cyvator.schedule.ScheduleFragment
import com.cyvator.studio.StudioDetailFragment
import com.cyvator.waiver.HealthCheckWaiverFragment
import com.therowhouse.R

/** The booking screens and the navigation keys that lead to them. */
internal fun ApplicationComponent.bookingScreens(): Map<String, () -> Fragment> {
    // Each lambda builds a new fragment per call, and the factory builds a new ViewModel each time
    // its create runs.
    return mapOf(
        ScheduleFragment::class.java.name to {
            ScheduleFragment(ViewModelFactory {
                ScheduleViewModel(bookingService, authService, brandService, userService, communicationBusProvider,
                    eventTracker, errorHandler, schedulersProvider)
            })
        },
        ClassDetailFragment::class.java.name to {
            ClassDetailFragment(ViewModelFactory {
                ClassDetailViewModel(schedulersProvider, bookingService, brandService, studiosService, authService,
                    errorHandler, communicationBusProvider, eventTracker)
            })
        },
        SpotSelectionFragment::class.java.name to {
            // The trailing lambda is the fragment's second argument; each call posts the booking
            // it receives twice on the communication bus.
            SpotSelectionFragment(ViewModelFactory {
                SpotSelectionViewModel(schedulersProvider, bookingService, authService, studiosService, errorHandler, eventTracker)
            }) { booking ->
                // The class and the schedule show the new booking.
                communicationBusProvider.post(AppEvent.BookingUpdated(booking))
                communicationBusProvider.post(ResultEvent.BookingUpdate(booking))
            }
        },
        StudioDetailFragment::class.java.name to {
            StudioDetailFragment(ViewModelFactory {
                StudioDetailViewModel(schedulersProvider, studiosService, packagesService, authService, brandService,
                    errorHandler, communicationBusProvider, eventTracker)
            })
        },
        StudioFilterFragment::class.java.name to {
            StudioFilterFragment(ViewModelFactory {
                StudioFilterViewModel(studiosService, errorHandler, communicationBusProvider, stringProvider, authService, schedulersProvider)
            })
        },
        HealthCheckWaiverFragment::class.java.name to {
            HealthCheckWaiverFragment(ViewModelFactory { HealthCheckWaiverViewModel(schedulersProvider, userService, errorHandler) })
        }
    )
}

/**
 * Lowercase keys, matched after AbstractFragment lowercases the key; "class_layout" opens the spot
 * selection screen. ScheduleFragment, StudioFilterFragment and HealthCheckWaiverFragment have no
 * key in this map.
 */
internal val bookingDestinations = mapOf(
    "class_detail" to R.id.classDetailFragment,
    "class_layout" to R.id.spotSelectionFragment,
    "studio_detail" to R.id.studioDetailFragment
)
