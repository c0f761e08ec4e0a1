/*
 * An immutable span of time is stored as signed milliseconds. Factory methods convert from larger
 * units, unit getters truncate, and the arithmetic operators each return a new instance. toString
 * formats the value as hh:mm:ss with optional milliseconds.
 */
package ru.alneria.sdk

import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Being a data class, equals and hashCode depend on value alone.
 */
data class Duration (
    /**
     * Длительность в миллисекундах.
     */
    internal val value: Long
) : Comparable<Duration> {
  /**
   * Длительность в миллисекундах.
   */
  val inMilliseconds: Long
    get() = value

  /**
   * Длительность в секундах.
   */
  val inSeconds: Long
    get() = TimeUnit.MILLISECONDS.toSeconds(inMilliseconds)

  /**
   * Длительность в минутах.
   */
  val inMinutes: Long
    get() = TimeUnit.MILLISECONDS.toMinutes(inMilliseconds)

  /**
   * Длительность в часах.
   */
  val inHours: Long
    get() = TimeUnit.MILLISECONDS.toHours(inMilliseconds)

  /**
   * Длительность в днях.
   */
  val inDays: Long
    get() = TimeUnit.MILLISECONDS.toDays(inMilliseconds)

  /**
   * Меняет знак длительности на противоположный.
   */
  operator fun unaryMinus(): Duration {
    return Duration(-inMilliseconds)
  }

  /**
   * Оператор арифметического сложения.
   */
  operator fun plus(other: Duration): Duration {
    return Duration(inMilliseconds + other.inMilliseconds)
  }

  /**
   * Оператор арифметического вычитания.
   */
  operator fun minus(other: Duration): Duration {
    return Duration(inMilliseconds - other.inMilliseconds)
  }

  /**
   * Оператор арифметического умножения.
   */
  operator fun times(scale: Int): Duration {
    return Duration(inMilliseconds * scale)
  }

  /**
   * Rounds to the nearest millisecond, ties upward: 1001 ms * 0.5 = 500.5, giving 501 ms.
   */
  operator fun times(scale: Double): Duration {
    return Duration((inMilliseconds * scale).roundToLong())
  }

  /**
   * Оператор арифметического деления.
   */
  operator fun div(scale: Int): Duration {
    // Integer division truncates toward zero: 7 ms / 2 gives 3 ms and -7 ms / 2 gives -3 ms; a
    // scale of 0 throws ArithmeticException.
    return Duration(inMilliseconds / scale)
  }

  operator fun div(scale: Double): Duration {
    // Rounded like times: 1000 ms / 3.0 = 333.33, giving 333 ms; a NaN result throws from
    // roundToLong.
    return Duration((inMilliseconds / scale).roundToLong())
  }

  /**
   * Сравнение длительности с другой длительностью.
   */
  override operator fun compareTo(other: Duration): Int {
    // Compares directly instead of subtracting, so extreme values cannot overflow into a wrong
    // sign.
    if (inMilliseconds < other.inMilliseconds) return -1
    return if (inMilliseconds == other.inMilliseconds) 0 else 1
  }

  /**
   * Вернуть строковое представление длительности в формате `hh:mm:ss.000`.
   */
  override fun toString(): String {
    var strRepresentation: String
    // Fields come from the absolute value and the sign is prefixed at the end, so -90061001 ms
    // prints -25:01:01.001, with hours not wrapped at 24.
    val absMilli = abs(inMilliseconds)
    val hours = TimeUnit.MILLISECONDS.toHours(absMilli)
    val minutesMilli = absMilli - TimeUnit.HOURS.toMillis(hours)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(minutesMilli)
    val secondsMilli = minutesMilli - TimeUnit.MINUTES.toMillis(minutes)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(secondsMilli)
    val milliseconds = secondsMilli - TimeUnit.SECONDS.toMillis(seconds)
    strRepresentation = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    // Whole-second values omit the fraction: 5000 ms prints 00:00:05.
    if (milliseconds != 0L) {
      strRepresentation += String.format(".%03d", milliseconds)
    }
    if (inMilliseconds < 0) {
      strRepresentation = StringBuilder(strRepresentation).insert(0, "-").toString()
    }
    return strRepresentation
  }

  companion object {
    /**
     * Нулевая длительность.
     */
    @JvmField
    val ZERO = Duration(0)

    /**
     * Вернуть длительность из миллисекунд.
     */
    @JvmStatic
    fun ofMilliseconds(milliseconds: Long): Duration {
      return Duration(milliseconds)
    }

    /**
     * Вернуть длительность из секунд.
     */
    @JvmStatic
    fun ofSeconds(seconds: Long): Duration {
      // TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing, as
      // do the other factories.
      return Duration(TimeUnit.SECONDS.toMillis(seconds))
    }

    /**
     * Вернуть длительность из минут.
     */
    @JvmStatic
    fun ofMinutes(minutes: Long): Duration {
      return Duration(TimeUnit.MINUTES.toMillis(minutes))
    }

    /**
     * Вернуть длительность из часов.
     */
    @JvmStatic
    fun ofHours(hours: Long): Duration {
      return Duration(TimeUnit.HOURS.toMillis(hours))
    }

    /**
     * Вернуть длительность из дней.
     */
    @JvmStatic
    fun ofDays(days: Long): Duration {
      return Duration(TimeUnit.DAYS.toMillis(days))
    }
  }
}
