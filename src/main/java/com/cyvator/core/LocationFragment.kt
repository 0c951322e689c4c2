package com.cyvator.core

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.cyvator.core.mvp.AbstractFragment

/**
 * A screen that needs the device's location: it takes the newest fix the platform LocationManager
 * has, and reports an error when there is no permission or no fix.
 */
abstract class LocationFragment<VS, VE : Any> : AbstractFragment<VS, VE>() {

    override fun setupView() {
        val location = lastKnownLocation()
        if (location != null) onLocationReceived(location) else onErrorGettingLocation()
    }

    abstract fun onLocationReceived(location: Location)

    abstract fun onErrorGettingLocation()

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
