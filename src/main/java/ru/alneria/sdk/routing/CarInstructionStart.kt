/*
 * Marks the start of movement; it holds no data, so all instances are equal.
 */
package ru.alneria.sdk.routing

/**
 * Информация о начале движения
 */
class CarInstructionStart {
    override fun equals(other: Any?): Boolean = other is CarInstructionStart

    /**
     * The hash depends only on the class, so it stays consistent with equals.
     */
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "CarInstructionStart()"

    companion object
}
