/*
 * Holds no fields; equals looks only at the type, so all instances are equal.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionStart {

    companion object {}

    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionStart
    }

    /**
     * The class hash makes all instances hash alike, as equals needs.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionStart()"
    }
}
