/*
 * Converts between server timestamps, Date values and display strings, and derives durations such
 * as remaining milliseconds, rounded-up minutes and subscription time left. Server strings are
 * read as UTC and shown in the device's default zone. On API 26 and above java.time does the work;
 * below it SimpleDateFormat does. isWorkingZone builds on convertStringTime, and
 * getDateEndSubscription builds on convertTimeStaringToDate. Each call makes its own formatter, so
 * no state is shared between calls.
 */
package com.quatedor.mt.client.util

import android.content.res.Resources
import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ConverterTime {

    //преобразовать время из строки
    fun convertTimeStaringToDate(timeString: String): Date {
        // Parsing starts at the beginning of the string and treats it as UTC. Extra characters
        // after the seconds, such as a fraction or offset, are ignored. Text that does not match
        // throws ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.parse(timeString)
    }

    //преобразовать время из даты
    fun convertDateToTimestamp(date: Date): String {
        // The Z letter writes the zone offset, so with UTC set the result always ends with
        // "+0000".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    //преобразование секунд в минуты
    fun convertSecondsToMinutes(secondCount: Long): Int {
        var countMinutes = 0
        // Zero seconds counts as one minute. Otherwise the division rounds up, so 60 gives 1, 61
        // gives 2 and 125 gives 3.
        if(secondCount == 0L){
            countMinutes = 1
        } else {
            countMinutes = Math.ceil(secondCount.toDouble() / 60).toInt()
        }
        return countMinutes
    }


    fun convertStringTime(time: String?, timeZone: String?): Date? {
        // Stays null when either argument is null or the time is not in HH:mm:ss form. A parsed
        // value lands on the epoch day in the given zone, because the pattern has no date fields.
        var convertedTimeStarting: Date? = null
        if(time != null && timeZone != null) {
            val format = SimpleDateFormat("HH:mm:ss")
            // An unrecognised zone ID makes TimeZone fall back to GMT rather than fail.
            format.timeZone = TimeZone.getTimeZone(timeZone)
            try {
                convertedTimeStarting = format.parse(time.toString())
            } catch (e: ParseException){
                // неверный формат времени — результат остаётся null
            }
        }

        return convertedTimeStarting
    }

    fun isWorkingZone(stringStartWork: String?, stringEndWork: String?, timeZone: String?): Boolean {
        // True when both bounds parse and either are equal, which counts as open all day, or the
        // current time lies strictly between them. A window with start later than end, one that
        // crosses midnight, never matches.
        val convertedTimeStarting = convertStringTime(stringStartWork, timeZone)
        val convertedTimeEnding = convertStringTime(stringEndWork, timeZone)

        if(convertedTimeStarting != null && convertedTimeEnding != null) {
            val format = SimpleDateFormat("HH:mm:ss")

            // Formatting and reparsing now with the same pattern moves the current time of day
            // onto the epoch day, so it compares with the parsed bounds. This step uses the
            // device's default zone.
            val timeCurrent = format.parse(format.format(Date()))
            return convertedTimeStarting == convertedTimeEnding || (timeCurrent != null && timeCurrent.before(convertedTimeEnding) && timeCurrent.after(
                convertedTimeStarting
            ));
        } else {
            return false
        }
    }

    fun formatDateTimeHHMM(fromIsoFormat: String): String?{
        if(fromIsoFormat.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only the first 19 characters are kept, date and time to the second, so any
                // fraction or offset is dropped and shorter input throws. The value is then taken
                // as UTC and shifted into the device zone.
                val unformattedDate = LocalDateTime.parse(fromIsoFormat.substring(0, 19))
                val zonedDate =
                    unformattedDate.atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())

                val pattern = "HH:mm"
                val formatter = DateTimeFormatter.ofPattern(pattern)
                return  formatter.format(zonedDate)

            } else {
                // Below API 26 the input must carry milliseconds, such as a ".123" suffix. The
                // HH:mm output uses the device's default zone.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                val newDate = dateFormat.parse(fromIsoFormat)
                if(newDate != null) return SimpleDateFormat("HH:mm").format(newDate) else return null
            }
        }

        // Empty input comes back unchanged.
        return fromIsoFormat
    }

    fun formatDateTimeInOrderHistory(fromIsoFormat: String): String{
        if(fromIsoFormat.isNotEmpty()) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val unformattedDate = LocalDateTime.parse(fromIsoFormat.substring(0, 19))
                val zonedDate =
                    unformattedDate.atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())

                // Day of month, full month name and full weekday name, in the default locale's
                // language, with no zero padding.
                val pattern = "d MMMM, EEEE"
                val formatter = DateTimeFormatter.ofPattern(pattern)

                formatter.format(zonedDate)

            } else {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }

                // Parsing follows the same rules as formatDateTimeHHMM: the API 26 branch needs at
                // least 19 characters, and this branch needs milliseconds.
                SimpleDateFormat("d MMMM, EEEE").format(dateFormat.parse(fromIsoFormat))
            }
        } else return fromIsoFormat
    }

    //оставшееся время до указанного момента в миллисекундах
    fun formatTimer(fromIsoFormat: String): Long{
        // Stays 0 below API 26 and when the moment has already passed, so callers never get a
        // negative value.
        var number = 0L
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val unformattedDate = LocalDateTime.parse(fromIsoFormat.substring(0, 19))
            val zonedDate =
                unformattedDate.atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())

            val calendar = GregorianCalendar.getInstance()
            // The calendar round trip keeps the same instant, so distance is just the target epoch
            // milliseconds minus now.
            calendar.time = Date.from(zonedDate.toInstant())

            var distance = calendar.time.time - System.currentTimeMillis()
            if (distance > 0L) {
                number = distance
            }
        }
        return number
    }

    fun travelTime(duration: Long): String{
        var message: String
        // Duration is in seconds, so 3725 gives 1 hour and 2 minutes, "1 ч 2 мин". Under an hour,
        // only minutes are shown.
        val hour = duration/3600
        val minute = duration%3600/60

        if(hour <= 0)
            message = if(minute > 1) "$minute мин" else "меньше минуты"
        else
            message = "$hour ч $minute мин"

        return message
    }

    fun getDateEndSubscription(resources: Resources, finishAt: String): String{

        var endOfSubscriptionDate: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val endingSubscriptionTime = ConverterTime.convertTimeStaringToDate(finishAt)
            // Positive when finishAt is still in the future.
            val durationBetween = Duration.between(Instant.now(), endingSubscriptionTime.toInstant() ?: Instant.now())

            // The largest whole unit is picked. For example, 30 hours shows 1 day, 90 minutes
            // shows 1 hour, and 20 seconds gives 0 minutes, which is raised to 1.
            if(durationBetween.toDays() > 0){
                endOfSubscriptionDate = durationBetween.toDays().toString() + " ${DeclinationInQuantity.declinationDaysCount(resources, durationBetween.toDays().toInt())}"
            } else if (durationBetween.toHours() > 0){
                endOfSubscriptionDate = durationBetween.toHours().toString() + " ${DeclinationInQuantity.declinationHoursCount(resources,durationBetween.toHours().toInt())}"

            } else {
                // Zero or negative minutes, as when finishAt has passed, still show as 1.
                val minutes = durationBetween.toMinutes().coerceAtLeast(1)
                endOfSubscriptionDate = minutes.toString() + " ${DeclinationInQuantity.declinationMinutesCount(resources, minutes.toInt())}"

            }

        } else {
            // Below API 26 only whole days are shown, truncated toward zero. Less than a day gives
            // 0, and a past end gives a negative count.
            val endingSubscriptionTime = ConverterTime.convertTimeStaringToDate(finishAt).time - System.currentTimeMillis()

            val days =  TimeUnit.MILLISECONDS.toDays(endingSubscriptionTime)

           endOfSubscriptionDate =  days.toInt().toString() + " ${DeclinationInQuantity.declinationDaysCount(resources, days.toInt())}"

        }


        return endOfSubscriptionDate
    }

}
