/*
 * Holds the active heading implementation, preferring the rotation vector version and falling back
 * to the accelerometer and magnetometer one. It then tells the listener whether activation
 * produced an implementation. Activate and deactivate are synchronized on the provider, so they
 * never overlap.
 */
package ru.alneria.sdk.positioning

import android.content.Context
import android.hardware.SensorManager

import ru.alneria.sdk.Logger

internal class MagneticHeadingProvider(val context: Context) : MagneticHeadingSource {
    private var impl: AutoCloseable? = null

    @Synchronized
    override fun activate(listener: MagneticChangeListener) {
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            impl = try {
                MagneticHeadingImpl(sensorManager, listener)
            } catch (e: Exception) {
                // Without a rotation vector sensor, fall back to accelerometer and magnetometer.
                Logger.i("${e.message}. Fallback to accelerometer and magnetic field sensors")
                MagneticHeadingFallbackImpl(sensorManager, listener)
            }
        } catch (e: Exception) {
            Logger.e("Failed to activate MagneticHeadingProvider", e)
        }
        // Runs after failures too, so the listener learns whether headings will arrive.
        listener.onAvailabilityChanged(impl != null)
    }

    @Synchronized
    override fun deactivate() {
        impl?.close()
        impl = null
    }
}
