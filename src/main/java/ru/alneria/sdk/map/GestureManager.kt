package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.NativeObject

/**
 * Allows configuring gesture processing.
 *
 * A gesture manager can be used to configure gestures available to a user. To disable a particular
 * gesture, use disableGesture.
 */
class GestureManager internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    /**
     * Currently enabled gestures.
     */
    var enabledGestures: EnumSet<Gesture>
        get() = _enabledGestures()
        set(value) = _setEnabledGestures(value)

    /**
     * Reading enabledGestures asks native code each time. Assigning it replaces the whole set of
     * enabled gestures, while enableGesture and disableGesture each change only one gesture.
     */
    private external fun _enabledGestures(): EnumSet<Gesture>

    private external fun _setEnabledGestures(flags: EnumSet<Gesture>)

    /**
     * Disables the specified gesture.
     *
     * @param gesture Gesture type.
     */
    external fun disableGesture(gesture: Gesture)

    /**
     * Enables the specified gesture. If the gesture was previously disabled, it will start working
     * again.
     *
     * @param gesture Gesture type.
     */
    external fun enableGesture(gesture: Gesture)

    /**
     * Returns **true** if the specified gesture is enabled.
     *
     * @param gesture Gesture type.
     */
    external fun gestureEnabled(gesture: Gesture): Boolean

    /**
     * Scaling settings.
     */
    var scalingSettings: ScalingSettings
        get() = _scalingSettings()
        set(value) = _setScalingSettings(value)

    /**
     * Each settings property reads from native code on access, and a change takes effect only when
     * a whole settings object is assigned through its setter.
     */
    private external fun _scalingSettings(): ScalingSettings

    private external fun _setScalingSettings(settings: ScalingSettings)

    /**
     * Rotation settings.
     */
    var rotationSettings: RotationSettings
        get() = _rotationSettings()
        set(value) = _setRotationSettings(value)

    private external fun _rotationSettings(): RotationSettings

    private external fun _setRotationSettings(settings: RotationSettings)

    /**
     * Two-finger simultaneous shift settings.
     */
    var multitouchShiftSettings: MultiTouchShiftSettings
        get() = _multitouchShiftSettings()
        set(value) = _setMultitouchShiftSettings(value)

    private external fun _multitouchShiftSettings(): MultiTouchShiftSettings

    private external fun _setMultitouchShiftSettings(settings: MultiTouchShiftSettings)

    /**
     * Settings of the tilt gesture.
     */
    var tiltSettings: TiltSettings
        get() = _tiltSettings()
        set(value) = _setTiltSettings(value)

    private external fun _tiltSettings(): TiltSettings

    private external fun _setTiltSettings(settings: TiltSettings)

    /**
     * Sets the list of rules for mutually exclusive gestures. If a new list is set, it replaces the
     * previous one.
     *
     * @param rules List of rules.
     */
    external fun setMutuallyExclusiveGestures(rules: List<EnumSet<Gesture>>)

    /**
     * @suppress
     * command that determine whether the settings about the screen point should be applied -
     * rotation center and scaling center
     *
     * @param settings settings about the screen point
     */
    external fun setSettingsAboutMapPositionPoint(settings: EventsProcessingSettings)

    /**
     * The empty companion object is kept as a target for companion extension functions.
     */
    companion object
}
