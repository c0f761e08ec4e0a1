package com.quatedor.mt.client.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ConverterTimeTest {
    /** A zone's working hours that start or end in the noon hour are read as afternoon, not as midnight. */
    @Test
    fun workingHoursInTheNoonHourAreAfternoon() {
        assertEquals((12 * 60 + 30) * 60_000L, ConverterTime.convertStringTime("12:30:00", "UTC")!!.time)
    }
}
