/*
 * Derives a compass heading from the accelerometer and magnetometer when no rotation vector sensor
 * exists. Each sensor event overwrites the cached three-axis reading for its sensor. Once both
 * readings let Android build a rotation matrix, the azimuth is converted to degrees and sent to
 * the listener with a fixed accuracy. Construction registers with both sensors and throws if
 * either sensor is missing, and callbacks continue until close unregisters them.
 */
package ru.alneria.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class MagneticHeadingFallbackImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener
) : SensorEventListener,
    AutoCloseable {

    private val accelerometerData = FloatArray(3)
    private val magneticData = FloatArray(3)
    private val rotationMatrix = FloatArray(16)
    private val orientationVector = FloatArray(3)
    /**
     * Timestamp of the last heading sent; events not newer than it still refresh the cached
     * readings but send no heading.
     */
    private var eventTimestamp: Long? = null

    init {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: error("Accelerometer sensor is unavailable")
        val magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            ?: error("Magnetic sensor is unavailable")

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val data = when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> accelerometerData
            Sensor.TYPE_MAGNETIC_FIELD -> magneticData
            else -> return
        }

        // Only the first three values, one per axis, are kept.
        System.arraycopy(event.values, 0, data, 0, 3)

        if (eventTimestamp?.let { it >= event.timestamp } == true) return
        // Returns false while accelerometerData is still all zero or near free fall, so no heading
        // is sent then.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerData, magneticData)) return

        SensorManager.getOrientation(rotationMatrix, orientationVector)
        listener.onValueChanged(orientationVector.toHeading(), HEADING_ACCURACY, event.timestamp)

        eventTimestamp = event.timestamp
    }

    override fun close() {
        sensorManager.unregisterListener(this)
    }
}
