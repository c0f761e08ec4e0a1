/*
 * Carries no data, so all instances are equal and share one hash code and string form.
 */
package ru.alneria.sdk.routing

/**
 * Instruction describing finish
 */
public class BicycleInstructionFinish {
    internal companion object {}

    override fun equals(other: Any?): Boolean = other is BicycleInstructionFinish

    override fun hashCode(): Int  = javaClass.hashCode()

    override fun toString(): String  = "BicycleInstructionFinish()"
}
