/*
 * Wraps the fused location client. Construction maps DesiredAccuracy to a priority and interval
 * and starts updates on the given looper. Each delivered batch goes to the listener, and the
 * newest fix is kept as lastLocation. close stops updates, and nothing restarts them afterwards.
 */
package ru.alneria.sdk.positioning

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

internal class GMSLocationSource(accuracy: DesiredAccuracy,
                        context: Context,
                        listener: LocationChangeListener,
                        looper: Looper
) : LocationProvider {
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The listener gets the whole batch before lastLocation is updated, so reading
            // lastLocation inside the listener yields the previous fix.
            listener.onLocationChanged(result.locations.toTypedArray())
            lastLocation = result.lastLocation
        }
    }

    override var lastLocation: Location? = null

    init {
        val locationRequest = LocationRequest.create().apply {
            // MEDIUM asks for the same high-accuracy priority as HIGH and differs only in
            // interval.
            priority = when (accuracy) {
                DesiredAccuracy.HIGH,
                DesiredAccuracy.MEDIUM -> LocationRequest.PRIORITY_HIGH_ACCURACY
                DesiredAccuracy.LOW -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

            // Intervals are in milliseconds: HIGH asks for about ten fixes per second, LOW one
            // every five seconds.
            interval = when (accuracy) {
                DesiredAccuracy.HIGH -> 100L
                DesiredAccuracy.MEDIUM -> 1000L
                DesiredAccuracy.LOW -> 5000L
            }
        }
        // Callbacks run on the looper's thread, the HandlerThread from DefaultLocationSource, not
        // on the main thread.
        client.requestLocationUpdates(locationRequest, callback, looper)
    }

    override fun close() {
        client.removeLocationUpdates(callback)
    }
}
