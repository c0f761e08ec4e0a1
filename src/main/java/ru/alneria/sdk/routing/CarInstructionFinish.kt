/*
 * Marks route completion as an instruction with no state, so all instances are interchangeable.
 */
package ru.alneria.sdk.routing

/**
 * Инструкция о завершении маршрута.
 */
public class CarInstructionFinish {

    /**
     * Any two instances are equal because there are no fields to compare.
     */
    override fun equals(other: Any?): Boolean {
        return other is CarInstructionFinish
    }

    /**
     * Every instance shares the class hash, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "CarInstructionFinish()"
    }

    public companion object
}
