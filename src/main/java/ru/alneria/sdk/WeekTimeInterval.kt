/*
 * Bounds a span by a start point and a finish point in the week.
 */
package ru.alneria.sdk

data class WeekTimeInterval(val startTime: WeekTime, val finishTime: WeekTime) {
    companion object {
    }
}
