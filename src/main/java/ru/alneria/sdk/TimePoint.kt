package ru.alneria.sdk

import java.util.Calendar

/** Абстрактная точка во времени.
 *
 * Представляет точку во времени. Эпоха во времени соответствует 1 января 1970.
 */
data class TimePoint(val timeFromEpoch: Duration) : Comparable<TimePoint> {
    /**
     * This is private so callers go through the unit-named factories instead of a raw Duration
     * value.
     */
    private constructor(value: Long) : this(Duration(value))

    /**
     * Returns a new TimePoint shifted by the duration, leaving this one unchanged.
     */
    operator fun plus(duration: Duration): TimePoint {
        return TimePoint(timeFromEpoch + duration)
    }

    operator fun minus(duration: Duration): TimePoint {
        return TimePoint(timeFromEpoch - duration)
    }

    /**
     * The difference of two points is a Duration, e.g. ofEpochSeconds(5) - ofEpochSeconds(2) gives
     * 3 seconds.
     */
    operator fun minus(other: TimePoint): Duration {
        return timeFromEpoch - other.timeFromEpoch
    }

    /**
     * Ordering follows timeFromEpoch, so EPOCH sorts before any point with a positive duration.
     */
    override fun compareTo(other: TimePoint): Int {
        return timeFromEpoch.compareTo(other.timeFromEpoch)
    }

    private val value
        get() = timeFromEpoch.value

    companion object {
        @JvmField
        val EPOCH = TimePoint(Duration.ZERO)

        /**
         * This is built from Long.MAX_VALUE milliseconds, the largest millisecond count a Long
         * holds.
         */
        @JvmField
        val INFINITY = ofEpochMilliseconds(Long.MAX_VALUE)

        /** Вернуть [TimePoint], представляющий собой момент времени, который прошел с эпохи в заданное количество миллисекунд */
        @JvmStatic
        fun ofEpochMilliseconds(milliseconds: Long): TimePoint {
            return TimePoint(milliseconds.milliseconds)
        }

        /** Вернуть [TimePoint], представляющий собой момент времени, который прошел с эпохи в заданное количество секунд */
        @JvmStatic
        fun ofEpochSeconds(seconds: Long): TimePoint {
            return TimePoint(seconds.seconds)
        }

        /** Вернуть [TimePoint], представляющий собой момент времени, который прошел с эпохи в заданное количество минут */
        @JvmStatic
        fun ofEpochMinutes(minutes: Long): TimePoint {
            return TimePoint(minutes.minutes)
        }

        /** Вернуть [TimePoint], представляющий собой момент времени, который прошел с эпохи в заданное количество часов */
        @JvmStatic
        fun ofEpochHours(hours: Long): TimePoint {
            return TimePoint(hours.hours)
        }

        /** Вернуть [TimePoint], представляющий собой момент времени, который прошел с эпохи в заданное количество дней */
        @JvmStatic
        fun ofEpochDays(days: Long): TimePoint {
            return TimePoint(days.days)
        }

        /** Вернуть текущее время */
        @JvmStatic
        fun now(): TimePoint {
            // Calendar gives wall-clock milliseconds since the epoch, so this matches
            // ofEpochMilliseconds of that count.
            return TimePoint(Duration(Calendar.getInstance().timeInMillis))
        }
    }
}
