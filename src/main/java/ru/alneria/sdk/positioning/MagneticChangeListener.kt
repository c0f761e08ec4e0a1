/*
 * Forwards heading readings and availability changes to native code. Each call passes the native
 * handle given at construction, so the native side can route it to its own object.
 */
package ru.alneria.sdk.positioning

import ru.alneria.sdk.NativeProxy

internal class MagneticChangeListener(private val nativeId: Long) : NativeProxy(nativeId) {

    fun onValueChanged(yaw: Float, accuracy: Float, timestamp: Long) {
        sendHeading(nativeId, yaw, accuracy, timestamp)
    }

    fun onAvailabilityChanged(availability: Boolean) {
        sendAvailability(nativeId, availability)
    }

    /**
     * Implemented natively through JNI; the nativeId argument selects the receiving native object.
     */
    private external fun sendAvailability(nativeId: Long, availability: Boolean)

    private external fun sendHeading(nativeId: Long, yaw: Float, accuracy: Float, timestamp: Long)
}
