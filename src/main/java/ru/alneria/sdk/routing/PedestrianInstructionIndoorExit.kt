/*
 * Holds no state; equals tests only the type, so any instance equals any other.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionIndoorExit {

    companion object {}

    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionIndoorExit
    }

    /**
     * The hash comes from the class, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionIndoorExit()"
    }
}
