/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served here):
 * recorded exceptions go to Timber.
 */
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) = Timber.e(throwable)

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
