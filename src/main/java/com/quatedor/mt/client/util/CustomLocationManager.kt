/*
 * Wraps the fused location client as the map SDK's LocationSource. The SDK calls activate with a
 * listener, which starts updates; deactivate stops them and drops the listener. setDesiredAccuracy
 * maps the SDK's accuracy level to a request priority and update interval. One shared callback
 * object both publishes every result to the app and forwards it to the current listener.
 */
package com.quatedor.mt.client.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.quatedor.mt.client.App
import ru.alneria.sdk.positioning.DesiredAccuracy
import ru.alneria.sdk.positioning.LocationChangeListener
import ru.alneria.sdk.positioning.LocationSource

/**
 * The app's location source for the map SDK: fused-location fixes go to the SDK and to
 * App.liveDataCurrentPosition. Without the location permission the source reports itself unavailable.
 */
class CustomLocationManager(context: Context) : LocationSource {
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private var listener: LocationChangeListener? = null
    /**
     * Starts at MEDIUM; a change made while inactive is only stored and takes effect on the next
     * activate.
     */
    private var accuracy = DesiredAccuracy.MEDIUM

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Every batch is posted, even when no listener is set; postValue may be called from
            // any thread.
            App.instance?.liveDataCurrentPosition?.postValue(result)
            // All fixes in the batch are handed over as an array, oldest first as the result lists
            // them.
            listener?.onLocationChanged(result.locations.toTypedArray())
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            listener?.onAvailabilityChanged(availability.isLocationAvailable)
        }
    }

    override fun activate(listener: LocationChangeListener) {
        this.listener = listener
        requestUpdates()
    }

    override fun deactivate() {
        // Removes the same callback object that requestUpdates registered, so updates stop.
        client.removeLocationUpdates(callback)
        listener = null
    }

    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        // An unchanged level returns early, so the same request is not set up again.
        if (this.accuracy == accuracy) return
        this.accuracy = accuracy
        // Only an active source re-subscribes. For example, MEDIUM to HIGH while active switches
        // from 5000 ms to 1000 ms updates.
        if (listener != null) requestUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        // Intervals are in milliseconds: HIGH asks for a high-accuracy fix every second, MEDIUM
        // every five seconds, and LOW asks for balanced power every ten.
        val request = when (accuracy) {
            DesiredAccuracy.HIGH -> LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
            DesiredAccuracy.MEDIUM -> LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
            DesiredAccuracy.LOW -> LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10000L)
        }.build()
        try {
            // Removing first stops the shared callback from staying registered under the old
            // request.
            client.removeLocationUpdates(callback)
            // Callbacks run on the main thread.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            listener?.onAvailabilityChanged(false)
        }
    }
}
