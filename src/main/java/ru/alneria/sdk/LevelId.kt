/*
 * Wraps a level's Long identifier, and the no-argument constructor gives id 0.
 */
package ru.alneria.sdk

/// Идентификатор уровня.
data class LevelId(val value: Long) {

    companion object {
    }

    constructor() : this(0)
}
