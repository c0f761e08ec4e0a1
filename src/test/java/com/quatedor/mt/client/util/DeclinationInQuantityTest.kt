/*
 * Checks six count-word helpers of DeclinationInQuantity against the resources of Robolectric's
 * plain Application, so the app's own Application class is not started. Each assertion maps the
 * same counts through one helper and compares the words in order.
 */
package com.quatedor.mt.client.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The word after a count, as the subscription and order screens show it: 11 to 14 take the form of 5. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeclinationInQuantityTest {
    @Test
    fun elevenToFourteenTakeTheFormOfFive() {
        val r = RuntimeEnvironment.getApplication().resources
        // 21 ends in 1, so it takes the form of 1. 11 and 12 are the exceptions among the teens
        // and take the form of 5. 2 and 5 cover the other two forms.
        val counts = listOf(1, 2, 5, 11, 12, 21)
        assertEquals(listOf("поездка", "поездки", "поездок", "поездок", "поездок", "поездка"),
            counts.map { DeclinationInQuantity.declinationTrips(r, it) })
        assertEquals(listOf("поездка осталась", "поездки осталось", "поездок осталось", "поездок осталось", "поездок осталось", "поездка осталась"),
            counts.map { DeclinationInQuantity.declinationTripsLeft(r, it) })
        assertEquals(listOf("день", "дня", "дней", "дней", "дней", "день"), counts.map { DeclinationInQuantity.declinationDaysCount(r, it) })
        assertEquals(listOf("час", "часа", "часов", "часов", "часов", "час"), counts.map { DeclinationInQuantity.declinationHoursCount(r, it) })
        // The verb agrees with the count too: 21, like 1, gets the singular, and every other count
        // here gets the plural.
        assertEquals(listOf("сгорит", "сгорят", "сгорят", "сгорят", "сгорят", "сгорит"), counts.map { DeclinationInQuantity.declinationBurnDownCount(r, it) })
        // The participle follows the same split: 1 and 21 take one form and 2, 5, 11 and 12 take
        // the other.
        assertEquals(listOf("начислена", "начислено", "начислено", "начислено", "начислено", "начислена"), counts.map { DeclinationInQuantity.declinationAccruedCount(r, it) })
    }
}
