/*
 * Wraps the system ConnectivityManager to report whether the device is online, either once or as
 * an Observable stream. Both ways use the same isConnected check.
 */
package com.cyvator.api.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import io.reactivex.Observable

/** Tells whether the device is online, now and as it changes. */
open class ConnectivityChangesProvider(context: Context) {

    /**
     * Taken from the application context, so the provider holds no reference to an Activity.
     */
    private val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    open fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    /** The current state first, then every change, until disposed. */
    open fun connectivityChanges(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)
            // Losing one network need not mean the device is offline, because another network can
            // still be active, so the state is read again instead of emitting false.
            override fun onLost(network: Network) = emitter.onNext(isConnected())
        }
        // Emitted before the callback is registered, so subscribers get a value at once;
        // distinctUntilChanged then drops repeats, such as an onAvailable true right after this
        // true.
        emitter.onNext(isConnected())
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Unregistering on dispose keeps the callback from outliving the subscription.
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
