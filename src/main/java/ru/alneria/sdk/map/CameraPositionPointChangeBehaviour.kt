package ru.alneria.sdk.map

/** Behaviour when the camera position point changes */
public enum class CameraPositionPointChangeBehaviour(val value: Int) {
    /**
     * Each constant is identified by its explicit value, not its ordinal, so reordering keeps the
     * numbers.
     */
    KEEP_CAMERA(0),
    KEEP_POSITION(1);

    public companion object
}
