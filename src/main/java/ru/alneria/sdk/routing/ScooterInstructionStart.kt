/*
 * Marks the starting maneuver and carries no data, so all instances are equal, share one hash code
 * and print identically.
 */
package ru.alneria.sdk.routing

/**
 * Information about the starting maneuver.
 */
public class ScooterInstructionStart {
    public override fun hashCode(): Int = javaClass.hashCode()

    public override fun equals(other: Any?): Boolean = other is ScooterInstructionStart

    public override fun toString(): String = "ScooterInstructionStart()"

    companion object
}
