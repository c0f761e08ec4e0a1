package ru.alneria.sdk.map

/** Contains information about camera behaviour change */
public data class CameraBehaviourChange(
    /** Current camera behaviour */
    val newBehaviour: CameraBehaviour,
    /** Camera behaviour change reason */
    val changeReason: CameraBehaviourChangeReason,
) {
    /**
     * An empty companion object lets extension functions be declared on the type itself.
     */
    public companion object {}
}
