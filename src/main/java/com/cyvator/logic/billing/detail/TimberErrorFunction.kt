/*
 * Logs a stream error to Timber untagged, the same as ResultErrorFunction.
 */
package com.cyvator.logic.billing.detail

import timber.log.Timber

class TimberErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Timber.e(t)
    }
}
