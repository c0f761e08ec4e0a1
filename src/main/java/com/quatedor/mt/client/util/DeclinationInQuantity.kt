/*
 * Picks the grammatical form of a noun for a count from string-array resources, using a pattern
 * where the last digit chooses among three forms and the counts 11–14 take the many-form. Each
 * function reads its own array, and the arrays order their forms differently, so the same count
 * can map to a different index in each function. An array must hold at least as many items as the
 * highest index its function uses, or the lookup throws. Some functions return only the word,
 * while the passenger and free-cancel functions put the count itself in front.
 */
package com.quatedor.mt.client.util

import android.content.res.Resources
import com.quatedor.mt.client.R

object DeclinationInQuantity {
    /**
     * Index 0 covers last digits 0 and 5–9 and the counts 11–14. Index 1 covers last digit 1.
     * Index 2 covers last digits 2–4. A negative count gives a negative last digit and takes
     * index 2, e.g. -3.
     */
    fun declinationTripsLeft(resources: Resources, count: Int): String {
        val arrayName = resources.getStringArray(R.array.trips_left)
        val lastDigit = count % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 || count in 11..14 -> {
                arrayName[0].toString()
            }

            lastDigit == 1 -> arrayName[1].toString()

            else -> arrayName[2].toString()
        }
        return result
    }

    /**
     * Uses the same mapping as declinationTripsLeft on the trips array: 1 and 21 give index 1, 3
     * gives index 2, and 12 and 25 give index 0. Only the exact counts 11–14 are special, so 111
     * gives index 1.
     */
    fun declinationTrips(resources: Resources, count: Int): String {
        val arrayName = resources.getStringArray(R.array.trips)
        val lastDigit = count % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 || count in 11..14 -> {
                arrayName[0].toString()
            }

            lastDigit == 1 -> arrayName[1].toString()

            else -> arrayName[2].toString()
        }
        return result
    }

    /**
     * Uses the same rule as declinationTripsLeft with the indices rotated: 0/5–9/11–14 take index 1,
     * last digit 1 takes index 2, and 2–4 take index 0.
     */
    fun declinationDaysCount(resources: Resources, count: Int): String {
        val arrayName = resources.getStringArray(R.array.day_count)
        val lastDigit = count % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 || count in 11..14 -> {
                arrayName[1].toString()
            }

            lastDigit == 1 -> arrayName[2].toString()

            else -> arrayName[0].toString()
        }
        return result
    }

    /**
     * Only a last digit of 1, but not 11, selects index 1; every other count, including 2–4, uses
     * index 0.
     */
    fun declinationBurnDownCount(resources: Resources, countTrips: Int): String {
        val arrayName = resources.getStringArray(R.array.burn_down_count)

        val lastDigit = countTrips % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 -> {
                arrayName[0].toString()
            }

            // Only 11 itself is excluded, so 111 still selects index 1.
            lastDigit == 1 && countTrips != 11 -> arrayName[1].toString()
            else -> arrayName[0].toString()
        }

        return result
    }

    /**
     * Uses the same mapping as declinationDaysCount. For example, 13 and 25 give index 1, 21 gives
     * index 2, and 23 gives index 0.
     */
    fun declinationHoursCount(resources: Resources, hoursCount: Int): String {
        val arrayName = resources.getStringArray(R.array.hours_count)
        val lastDigit = hoursCount % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 || hoursCount in 11..14 -> {
                arrayName[1].toString()
            }

            lastDigit == 1 -> arrayName[2].toString()

            else -> arrayName[0].toString()
        }
        return result
    }

    /**
     * Forms the same three-way split with explicit checks for 11 and for 12–14 instead of a range.
     * Index 0 is the many-form, 1 the one-form and 2 the few-form, so 21 gives 1, 12 gives 0 and
     * 22 gives 2.
     */
    fun declinationMinutesCount(resources: Resources, minutesCount: Int): String {
        val arrayName = resources.getStringArray(R.array.minutes_count)
        val lastDigit = minutesCount % 10
        val result = when {
            lastDigit == 0 || lastDigit in 5..9 -> {
                arrayName[0].toString()
            }

            lastDigit == 1 -> {
                if (minutesCount == 11) {
                    arrayName[0].toString()
                } else {
                    arrayName[1].toString()
                }
            }

            else -> {
                when (minutesCount) {
                    12, 13, 14 -> {
                        arrayName[0].toString()
                    }

                    else -> arrayName[2].toString()
                }
            }
        }
        return result
    }

    fun declinationAccruedCount(resources: Resources, tripsCount: Int): String {
        val arrayName = resources.getStringArray(R.array.accrued_count)
        val lastDigit = tripsCount % 10
        // Last digit 1, including 21 but not 11, selects index 1. The element is returned as is.
        return when {
            lastDigit == 1 && tripsCount != 11 -> arrayName[1]
            else -> arrayName[0]
        }
    }

    /**
     * documentCount is checked first, so a documentCount of 1 gives index 0 whatever cargoCount
     * is. Otherwise only a cargoCount of exactly 3 gives index 1, and everything else gives index
     * 2.
     */
    fun declinationCargoAndDocumentCount(
        resources: Resources,
        documentCount: Int,
        cargoCount: Int
    ): String {
        val arrayName = resources.getStringArray(R.array.cargo_and_document_count)
        val resultString = when {
            documentCount == 1 -> arrayName[0]

            cargoCount == 3 -> arrayName[1]

            else -> arrayName[2]
        }
        return resultString
    }

    fun declinationPassengersCount(resources: Resources, count: Int): String {
        val stringArray = resources.getStringArray(R.array.passengers_count)

        // The exact checks for 1, 2–4 and 11–14 run before the last-digit rules, so 12 is caught
        // by 11..14 even though its last digit is 2. The else branch takes larger counts ending in
        // 2–4, such as 23, which gives "23 " plus item 1. It also takes negatives such as -3,
        // since -3 % 10 is -3.
        val result = when {
            count == 1 -> ("$count ${stringArray[0]}")
            count in 2..4 -> "$count ${stringArray[1]}"
            count in 11..14 -> "$count ${stringArray[2]}"
            count % 10 == 1 -> "$count ${stringArray[0]}"
            count % 10 == 0 || count % 10 in 5..9 -> "$count ${stringArray[2]}"
            else -> "$count ${stringArray[1]}"
        }
        return result
    }

    fun declinationFreeCancelOrder(
        resources: Resources,
        count: Int
    ): String{
        val stringArray = resources.getStringArray(R.array.free_cancel_limit)
        return when {
            // Zero gets its own string with no number. Other counts follow the same order as
            // declinationPassengersCount, so 21 gives "21 " plus item 0.
            count == 0 -> (resources.getString(R.string.free_cancel_order_limit_empty))
            count == 1 -> ("$count ${stringArray[0]}")
            count in 2..4 -> "$count ${stringArray[1]}"
            count in 11..14 -> "$count ${stringArray[2]}"
            count % 10 == 1 -> "$count ${stringArray[0]}"
            count % 10 == 0 || count % 10 in 5..9 -> "$count ${stringArray[2]}"
            else -> "$count ${stringArray[1]}"
        }
    }
}
