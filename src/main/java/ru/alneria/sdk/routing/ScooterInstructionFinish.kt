package ru.alneria.sdk.routing

/**
 * Information on completing the route (turn to the destination).
 */
public class ScooterInstructionFinish {
    /**
     * With no state, all instances are equal and share the class hash.
     */
    public override fun hashCode(): Int = javaClass.hashCode()

    public override fun equals(other: Any?): Boolean = other is ScooterInstructionFinish

    public override fun toString(): String = "ScooterInstructionFinish()"

    companion object
}
