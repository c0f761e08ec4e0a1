/*
 * Pairs a weekday with a time of day, compared field by field.
 */
package ru.alneria.sdk

data class WeekTime(val weekDay: WeekDay, val time: DayTime) {

    companion object {
    }
}
