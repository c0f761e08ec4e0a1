/*
 * Holds no data; equals checks only the type, so every two instances are equal.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionFinish {

    companion object {}

    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionFinish
    }

    /**
     * The class hash gives every instance the same hash, matching equals.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionFinish()"
    }
}
