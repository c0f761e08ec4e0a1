/*
 * Produces a compass heading from the fused rotation vector sensor and sends one heading per
 * sensor event, with no timestamp check. The constructor throws when the sensor is absent, which
 * lets the provider fall back to the accelerometer and magnetometer implementation.
 */
package ru.alneria.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class MagneticHeadingImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener
) : SensorEventListener,
    AutoCloseable {

    /**
     * A 3x3 matrix, the size getRotationMatrixFromVector fills when given nine elements.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientationVector = FloatArray(3)

    init {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            ?: error("Rotation sensor is unavailable")
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientationVector)
        listener.onValueChanged(orientationVector.toHeading(), HEADING_ACCURACY, event.timestamp)
    }

    /**
     * Unregisters this listener from every sensor it was registered with.
     */
    override fun close() {
        sensorManager.unregisterListener(this)
    }
}
