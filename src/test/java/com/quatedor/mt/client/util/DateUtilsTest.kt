package com.quatedor.mt.client.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {
    /** An order's time with a six-digit fraction of a second is the same instant as without it, not minutes later. */
    @Test
    fun sixDigitFractionIsNotReadAsMilliseconds() {
        val whole = DateUtils.parseTimestampToCalendar("2026-12-18T10:00:00+03:00")!!
        val fraction = DateUtils.parseTimestampToCalendar("2026-12-18T10:00:00.999999+03:00")!!
        assertEquals(whole.timeInMillis + 999, fraction.timeInMillis)
    }
}
