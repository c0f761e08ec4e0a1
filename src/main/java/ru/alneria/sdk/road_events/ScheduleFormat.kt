/*
 * Picks one time span from a Schedule to show on a card and formats it as text.
 * getIntervalToShowInCard replaces a missing start or finish with EPOCH or INFINITY. It turns the
 * weekly intervals into concrete pairs around now through toTimeIntervals, clips them to that span
 * and takes the current or next one. toUiString passes the current time and chooses a from, until
 * or range wording.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar
import java.util.GregorianCalendar
import ru.alneria.sdk.R
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTime
import ru.alneria.sdk.WeekTimeInterval
import ru.alneria.sdk.max
import ru.alneria.sdk.min

/**
 * Returns null when no span applies. The INFINITY check runs first, so a span from EPOCH to
 * INFINITY reads as from.
 */
public fun Schedule.toUiString(context: Context): String? {
    fun TimePoint.formatString(): String = DateUtils.formatDateTime(
        context, this.timeFromEpoch.inMilliseconds, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )

    return getIntervalToShowInCard(TimePoint.now())?.let { (min, max) ->
        if (max == TimePoint.INFINITY) context.getString(R.string.dgis_road_event_from, min.formatString())
        else if (min == TimePoint.EPOCH) context.getString(R.string.dgis_road_event_until, max.formatString())
        else {
            DateUtils.formatDateRange(context, min.timeFromEpoch.inMilliseconds, max.timeFromEpoch.inMilliseconds, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        }
    }
}

/**
 * The strict comparisons make spans that only touch give null, so (10,15) with (15,30) is null,
 * while (10,20) with (15,30) gives (15,20).
 */
private infix fun Pair<TimePoint, TimePoint>.intersection(other: Pair<TimePoint, TimePoint>): Pair<TimePoint, TimePoint>? =
    if (this.second > other.first && this.first < other.second) {
        Pair(max(this.first, other.first), min(this.second, other.second))
    } else {
        null
    }

/**
 * Inclusive at both ends, so a point equal to a span's start or finish counts as inside.
 */
private operator fun Pair<TimePoint, TimePoint>.contains(point: TimePoint): Boolean = point >= this.first && point <= this.second

/**
 * Null when neither bound is set. With no weekly intervals, the filled-in bounds are returned
 * unchanged.
 */
internal fun Schedule.getIntervalToShowInCard(now: TimePoint): Pair<TimePoint, TimePoint>? {
    if (startTime != null || finishTime != null) {
        val interval: Pair<TimePoint, TimePoint> = Pair(startTime ?: TimePoint.EPOCH, finishTime ?: TimePoint.INFINITY)
        when(weekTimeIntervals.isEmpty()) {
            true -> {
                return interval
            }
            else -> {
                // Only occurrences placed in the calendar week of now, plus wrap-around
                // neighbours, are tried, so a recurring schedule can still yield null.
                weekTimeIntervals.toTimeIntervals(now)
                    .mapNotNull { timeInterval -> timeInterval intersection interval }
                    .let { timeIntervalsSnapshot ->
                        val currentTimeScheduleInterval = timeIntervalsSnapshot.firstOrNull { it.contains(now) }
                        if (currentTimeScheduleInterval != null) {
                            return currentTimeScheduleInterval
                        } else {
                            // Otherwise the earliest span starting at or after now. The takeIf
                            // stops minBy from running on an empty list and yields null instead.
                            return timeIntervalsSnapshot
                                .filter { scheduleInterval -> scheduleInterval.first >= now }
                                .takeIf {
                                    it.isNotEmpty()
                                }?.minBy { scheduleInterval ->
                                    scheduleInterval.first
                                }
                        }
                    }
            }
        }
    } else {
        return null
    }
}

private fun Calendar.toTimePoint(): TimePoint = TimePoint.ofEpochMilliseconds(this.timeInMillis)
private fun TimePoint.toCalendar(): Calendar = GregorianCalendar().apply { timeInMillis = this@toCalendar.timeFromEpoch.inMilliseconds }

// Moves the calendar date of `now` to the given week day and time
private fun WeekTime.toTimePoint(now: TimePoint): TimePoint = now.toCalendar().apply {
    set(Calendar.DAY_OF_WEEK, this@toTimePoint.weekDay.ordinal + 1)
    set(Calendar.HOUR_OF_DAY, this@toTimePoint.time.hours.toInt())
    set(Calendar.MINUTE, this@toTimePoint.time.minutes.toInt())
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.toTimePoint()

/**
 * Shifts by whole calendar weeks in the default time zone. Only wrapping intervals use it.
 */
private fun TimePoint.addWeeks(count: Int): TimePoint = toCalendar().apply { add(Calendar.WEEK_OF_YEAR, count) }.toTimePoint()

/**
 * Gives one pair per interval, in input order, or two pairs when the start lands after the finish
 * in the week of now.
 */
internal fun List<WeekTimeInterval>.toTimeIntervals(now: TimePoint): List<Pair<TimePoint, TimePoint>> {
    val times = this
    return ArrayList<Pair<TimePoint, TimePoint>>(times.size + 1).apply {
        times.forEach {
            val min = it.startTime.toTimePoint(now)
            val max = it.finishTime.toTimePoint(now)
            when {
                min <= max -> add(Pair(min, max))
                // Interval wraps over the end of the week: add both the previous and the next occurrence
                else -> {
                    add(Pair(min.addWeeks(-1), max))
                    add(Pair(min, max.addWeeks(1)))
                }
            }
        }
    }
}
