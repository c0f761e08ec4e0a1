/*
 * Parses offset-bearing timestamps into Calendars in the device time zone and formats Calendars
 * for display. parseTimestampToCalendar turns a string into an absolute instant.
 * convertToCalendarWithZeroTime cuts a Calendar down to local midnight. getLocalizedDate builds
 * today and tomorrow the same way and compares against them, or else spells out weekday, day and
 * month from string resources. Every formatter comes from getDefaultSimpleDateFormat, so results
 * depend on the default locale and zone at call time. A fresh SimpleDateFormat is made per call,
 * so no instance of that non-thread-safe class is shared.
 */
package com.quatedor.mt.client.util

import android.content.res.Resources
import android.util.Log
import com.quatedor.mt.client.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils {
    companion object {

        /**
         * Both ends are inclusive. A date equal to startDate or endDate returns true, because only
         * strictly before the start or strictly after the end is rejected.
         */
        fun isWithingRange(startDate: Date, endDate: Date, selectedDate: Date): Boolean {
            return !(selectedDate.before(startDate) || selectedDate.after(endDate))
        }

        fun parseTimestampToCalendar(timestamp: String?): Calendar? {
            // A null input returns null before any parsing is attempted.
            timestamp ?: return null
            val date: Date = try {
                // Tries the form without fractional seconds first. Any exception falls through to
                // the fractional-seconds pattern, and a failure there is not caught here, so it
                // reaches the caller.
                getDefaultSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(timestamp) ?: return  null
            } catch (iae: Exception) {
                // The regex keeps the first three fractional digits and drops the rest, so
                // ":05.123456+03:00" becomes ":05.123+03:00", which SSS can read.
                getDefaultSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(timestamp.replace(Regex("(\\.\\d{3})\\d+"), "\$1")) ?: return  null
            }

            try {
                // The parsed Date is an absolute instant, and the calendar only reads it in the
                // device zone, so fields such as DAY_OF_MONTH give the local date.
                val timeZone = TimeZone.getDefault()
                val calendar = Calendar.getInstance(timeZone)
                calendar.timeInMillis = date.time
                return calendar
            } catch (e: ParseException) {
                Log.d("DateUtils", "Cannot parse timestamp: $timestamp")
                return null
            }
        }

        fun convertToCalendarWithZeroTime(calendar: Calendar?): Calendar? {
            calendar ?: return null

            // Working on a clone keeps the input's time zone and leaves the caller's Calendar
            // unchanged.
            val result = calendar.clone() as Calendar

            result.timeInMillis = calendar.timeInMillis
            // Setting AM_PM, HOUR_OF_DAY and HOUR together pins both the 12-hour and 24-hour
            // fields, so 14:30:15.250 becomes 00:00:00.000 on the same local date.
            result[Calendar.AM_PM] = Calendar.AM
            result[Calendar.HOUR_OF_DAY] = 0
            result[Calendar.HOUR] = 0
            result[Calendar.MINUTE] = 0
            result[Calendar.SECOND] = 0
            result[Calendar.MILLISECOND] = 0

            return result
        }

        fun getLocalizedDate(calendar: Calendar?, resources: Resources): String {
            calendar ?: return ""

            val timeZone = TimeZone.getDefault()
            val dateFormat = getDefaultSimpleDateFormat("dd.MM")

            val today = Calendar.getInstance(timeZone)
            val todayWithZeroTime = convertToCalendarWithZeroTime(today)!!
            val todayTimeInMillis = todayWithZeroTime.timeInMillis

            val tomorrow = Calendar.getInstance(timeZone)
            // Tomorrow starts from today's midnight, and adding one DAY_OF_MONTH yields the next
            // local midnight.
            tomorrow.timeInMillis = todayWithZeroTime.timeInMillis
            tomorrow.add(Calendar.DAY_OF_MONTH, 1)
            val tomorrowTimeInMillis = tomorrow.timeInMillis


            val targetTimeInMillis = calendar.timeInMillis

            // The match is on exact milliseconds, so an input gets the today or tomorrow label
            // only when it sits at local midnight. For example, today at 09:00 falls to the else
            // branch.
            return when (targetTimeInMillis) {
                todayTimeInMillis -> {
                    resources.getString(R.string.today)
                }
                tomorrowTimeInMillis -> {
                    resources.getString(R.string.tomorrow)
                }
                else -> {
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, and getNameDayOnWeek subtracts 1,
                    // so the days_on_week array is read starting from Sunday.
                    val nameDayOnWeek = getNameDayOnWeek(resources, calendar[Calendar.DAY_OF_WEEK])
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    val nameMonth = getNameMonth(resources, calendar[Calendar.MONTH])
                    resources.getString(R.string.day_on_week_day_on_year_month, nameDayOnWeek, day, nameMonth)
                }
            }
        }

        private fun getNameDayOnWeek(resources: Resources, dayOnWeek: Int): String {
            val arrayName = resources.getStringArray(R.array.days_on_week)
            return arrayName[dayOnWeek - 1].toString()
        }

        // Calendar.MONTH is zero-based
        private fun getNameMonth(resources: Resources, month: Int): String {
            val arrayName = resources.getStringArray(R.array.months)
            return arrayName[month].toString()
        }

        fun getLocalizedTime(calendar: Calendar?): String {
            calendar ?: return ""
            val timeFormat = getDefaultSimpleDateFormat("HH:mm")
            // format accepts the Long millisecond value and prints a 24-hour time in the device
            // zone.
            return timeFormat.format(calendar.timeInMillis)
        }

        private fun getDefaultSimpleDateFormat(pattern: String): SimpleDateFormat {
            var result = SimpleDateFormat(pattern, Locale.getDefault())
            result.timeZone = TimeZone.getDefault()
            return result
        }
    }

}
