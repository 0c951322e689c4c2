package com.cyvator.core.tracking

import timber.log.Timber

/** Something worth recording; data classes and data objects print their name and fields. */
interface TrackedEvent

/** Records analytics events and screen views to Timber. */
open class EventTracker {
    open fun track(event: TrackedEvent) {
        Timber.tag(TAG).i("event %s", event)
    }

    open fun trackScreen(name: String) {
        Timber.tag(TAG).i("screen %s", name)
    }

    private companion object {
        const val TAG = "EventTracker"
    }
}
