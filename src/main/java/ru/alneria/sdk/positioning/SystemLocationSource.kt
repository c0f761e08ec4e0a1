/*
 * Feeds Android location updates from the GPS and network providers into one listener, keeping
 * only fixes that isBetterLocation accepts over the last kept one. Which providers are requested
 * depends on the desired accuracy and on which providers are enabled at construction. Updates are
 * delivered on the given looper until close removes both listeners. Location here means the
 * Android class, because an explicit import takes precedence over the package's own Location.
 */
package ru.alneria.sdk.positioning

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

internal class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    private val listener: LocationChangeListener,
    looper: Looper
) : LocationProvider {

    override var lastLocation: Location? = null

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val gpsListener: LocationListener?
    private val networkListener: LocationListener?

    init {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With LOW accuracy and the network provider enabled, GPS is skipped; for example, LOW
        // with both providers enabled requests only network updates.
        val doNotNeedGps = (accuracy == DesiredAccuracy.LOW && networkEnabled)
        gpsListener = if (!gpsEnabled || doNotNeedGps) {
            null
        } else {

            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    onLocation(location)
                }
            }.apply {
                // The minimum time is in milliseconds and the minimum distance in meters: HIGH
                // asks for 100 ms and 1 m, any other accuracy for 1000 ms and 3 m.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    if (accuracy == DesiredAccuracy.HIGH) 100 else 1000,
                    if (accuracy == DesiredAccuracy.HIGH) 1f else 3f,
                    this,
                    looper
                )
            }
        }

        // If neither provider is enabled, no updates are requested at all.
        networkListener = if (!networkEnabled) {
            null
        } else {
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    onLocation(location)
                }
            }.apply {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    5000,
                    10f,
                    this,
                    looper
                )
            }
        }
    }

    private fun onLocation(location: Location) {
        if (isBetterLocation(location, lastLocation)) {
            lastLocation = location
            listener.onLocationChanged(arrayOf<Location>(location))
        }
    }

    override fun close() {
        gpsListener?.let { locationManager.removeUpdates(it) }
        networkListener?.let { locationManager.removeUpdates(it) }
    }
}
