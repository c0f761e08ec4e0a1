/*
 * Holds optional overall start and finish times plus a list of weekly time intervals.
 */
package ru.alneria.sdk.road_events

import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTimeInterval

public data class Schedule(
    public val startTime: TimePoint?,
    public val finishTime: TimePoint?,
    public val weekTimeIntervals: List<WeekTimeInterval>
) {
    internal companion object
}
