/*
 * Has no state: equality is a type check, and all instances share a hash and text.
 */
package ru.alneria.sdk.routing

/**
 * Instruction describing starting
 */
public class BicycleInstructionStart {
    internal companion object {}

    override fun equals(other: Any?): Boolean = other is BicycleInstructionStart

    override fun hashCode(): Int  = javaClass.hashCode()

    override fun toString(): String  = "BicycleInstructionStart()"
}
