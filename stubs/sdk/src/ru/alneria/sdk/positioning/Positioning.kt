// Stand-in for the SDK's missing positioning types: the location-source contract between the platform and the engine.
@file:JvmName("PositioningGlobal")
package ru.alneria.sdk.positioning

import android.location.Location
import ru.alneria.sdk.Context

enum class DesiredAccuracy { LOW, MEDIUM, HIGH }

/** The engine's side of a location source: it receives fixes and availability. */
interface LocationChangeListener {
    fun onLocationChanged(locations: Array<Location>)
    fun onAvailabilityChanged(isAvailable: Boolean)
}

/** A location source the engine activates, tunes and deactivates. */
interface LocationSource {
    fun activate(listener: LocationChangeListener)
    fun deactivate()
    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}

internal interface LocationProvider : AutoCloseable {
    val lastLocation: Location?
}

internal interface MagneticHeadingSource {
    fun activate(listener: MagneticChangeListener)
    fun deactivate()
}

/** Makes [source] the platform location source of this SDK context. */
external fun Context.registerPlatformLocationSource(source: LocationSource)

private const val TWO_MINUTES = 2 * 60 * 1000

/** Whether [location] is a better fix than [current]: newer by far, or more accurate, or as accurate and newer. */
internal fun isBetterLocation(location: Location, current: Location?): Boolean {
    if (current == null) return true
    val timeDelta = location.time - current.time
    if (timeDelta > TWO_MINUTES) return true
    if (timeDelta < -TWO_MINUTES) return false
    val accuracyDelta = location.accuracy - current.accuracy
    return accuracyDelta < 0 || (timeDelta > 0 && accuracyDelta == 0f) ||
        (timeDelta > 0 && accuracyDelta <= 200 && location.provider == current.provider)
}
