package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * This is a main entity for following by route
 *
 */
open class FollowController internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    /**
     * Returns the list of available values.
     */
    val availableValues: EnumSet<FollowValue>
        get() = _availableValues()

    /**
     * Every property getter in this class calls into native code on each read and stores nothing
     * here, so two reads may return different values.
     */
    private external fun _availableValues(): EnumSet<FollowValue>

    /**
     * Channel which publishes timestamp of the next update.
     */
    val nextTimestampChannel: StatefulChannel<TimePoint>
        get() = _nextTimestampChannel()

    private external fun _nextTimestampChannel(): StatefulChannel<TimePoint>

    /**
     * Timestamp of the next update to be delivered to the channel.
     */
    val nextTimestamp: TimePoint
        get() = _nextTimestamp()

    private external fun _nextTimestamp(): TimePoint

    /**
     * Coordinates of the follow value.
     */
    val coordinates: GeoPoint
        get() = _coordinates()

    private external fun _coordinates(): GeoPoint

    /**
     * Satellite bearing of the follow value.
     */
    val satelliteBearing: Bearing
        get() = _satelliteBearing()

    private external fun _satelliteBearing(): Bearing

    /**
     * Magnetic bearing of the follow value.
     */
    val magneticBearing: Bearing
        get() = _magneticBearing()

    private external fun _magneticBearing(): Bearing

    /**
     * Tilt value of the follow value.
     */
    val tilt: Tilt
        get() = _tilt()

    private external fun _tilt(): Tilt

    /**
     * Zoom value of the follow value.
     */
    val zoom: Zoom
        get() = _zoom()

    private external fun _zoom(): Zoom

    /**
     * Accuracy of the follow value.
     */
    val accuracy: Double?
        get() = _accuracy()

    /**
     * Accuracy is the only follow value that can be null; the other getters return non-null
     * values.
     */
    private external fun _accuracy(): Double?

    /**
     * Specifies the list values which follow controller will request from the platform.
     */
    external fun requestValues(values: EnumSet<FollowValue>)

    /**
     * Sets custom clock.
     */
    external fun setClock(clock: FollowControllerClock)

    /**
     * Sets thresholds for values.
     */
    external fun setThresholds(shiftMeters: Double, rotation: Double)

    /**
     * Force update of follow values.
     */
    external fun updateValues()

    /**
     * The empty companion object is kept as a target for companion extension functions.
     */
    companion object
}
