/*
 * Holds one of two simulation speed settings, a constant speed or automatic speed with over-speed,
 * and records which one in a private index byte that the chosen public constructor sets to 0 or 1.
 * Callers either branch with match or test and cast with the is/as pairs.
 */
package ru.alneria.sdk.navigation

public class SimulationSpeedMode private constructor(val `value`: Any?,
    private val index: Byte) {
  public constructor(`speed`: ru.alneria.sdk.navigation.SimulationConstantSpeed) : this (`speed`, 0)  

  public constructor(`overSpeed`: ru.alneria.sdk.navigation.SimulationAutoWithOverSpeed) : this (`overSpeed`, 1)

  /**
   * Calls only the handler for the stored variant and returns its result. The public constructors
   * only ever set index to 0 or 1.
   */
  public fun <T> match(`speed`: (SimulationConstantSpeed) -> T, `overSpeed`: (SimulationAutoWithOverSpeed) -> T): T {
    when (index) {
      (0).toByte() -> {
        return speed(value as ru.alneria.sdk.navigation.SimulationConstantSpeed)
      }

      (1).toByte() -> {
        return overSpeed(value as ru.alneria.sdk.navigation.SimulationAutoWithOverSpeed)
      }

      else -> {
        throw RuntimeException("Invalid variant index")
      }
    }
  }

  public fun isSpeed(): Boolean = index == (0).toByte()

  /**
   * Returns null instead of throwing when the other variant is held, and the same holds for
   * asOverSpeed.
   */
  public val asSpeed: ru.alneria.sdk.navigation.SimulationConstantSpeed?
    get() = if (index == (0).toByte()) value as ru.alneria.sdk.navigation.SimulationConstantSpeed else null

  public fun isOverSpeed(): Boolean = index == (1).toByte()

  public val asOverSpeed: ru.alneria.sdk.navigation.SimulationAutoWithOverSpeed?
    get() = if (index == (1).toByte()) value as ru.alneria.sdk.navigation.SimulationAutoWithOverSpeed else null

  override fun toString(): String = "SimulationSpeedMode(${value})"

  override fun hashCode(): Int {
    var result = index.hashCode()
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  /**
   * The index takes part in equality and hashing, so two modes are equal only when both the
   * variant and the wrapped value match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ru.alneria.sdk.navigation.SimulationSpeedMode) return false
    return index == other.index && value == other.value
  }

  public companion object
}
