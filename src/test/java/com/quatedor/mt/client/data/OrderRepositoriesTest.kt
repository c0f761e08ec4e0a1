/*
 * Checks booking and cancelling against a StubServer that is started and signed in afresh for each
 * test. Routes come from findRoutes, a route's orderRequestId books an order, and getOrderById and
 * postCancelOrder follow that order's state. The first test refuses bad searches, books once and
 * cancels while pending at no cost. The second shortens the server's step durations so a driver
 * accepts, then cancels four accepted orders until free cancels run out and a debt blocks the next
 * search.
 */
package com.quatedor.mt.client.data

import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Booking (order/request, order/book) and cancelling orders through the repositories the app's DI graph builds. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoriesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started and signed-in
     * server.
     */
    private val server: StubServer = Host.prepare().also { Host.signIn(it) }
    /**
     * Lazy, so the repository is fetched inside a test body, after the server above is prepared
     * and signed in.
     */
    private val orders by lazy { Host.repository<OrderRepository>("provideOrderRepositoryProvider") }

    /**
     * setStepDurations is called on the StubServer class, not on this server, so the short timings
     * of the second test would reach later tests unless these values are put back here.
     */
    @After fun stop() { server.stop(); StubServer.setStepDurations(20_000, 60_000, 60_000, 120_000) }


    /**
     * The destination is always 55.7810, 49.1370, so route(55.7810, 49.1370) makes pickup and
     * destination the same.
     */
    private fun route(startLat: Double = 55.7989, startLon: Double = 49.1057, passengers: Int = 1) = FindRoutesWrapper("Старт", "Финиш",
        FindRoutesRequestBody(startLat, startLon, 55.7810, 49.1370, passengers, paymentMethod = "ON_PLACE", pushId = "push", orderType = "common"))

    /**
     * Books the route found under requestId, with no first argument and the push id "push".
     */
    private fun book(requestId: String) = Host.call { orders.makeOrder(MakeOrderRequestBody(null, requestId, "push")) }
    /**
     * Reads the order's state as the right side of the result.
     */
    private fun state(id: String) = Host.call { orders.getOrderById(ActiveOrderInfo(id)) }.right
    /**
     * Cancels with the reason "changed_mind"; the right side is true when the cancel went through.
     */
    private fun cancel(id: String) = Host.call { orders.postCancelOrder(CancelOrderRequestBody(id, "changed_mind")) }

    @Test
    fun bookThenCancelWhilePendingIsFree() {
        assertEquals(Failure.SamePickupAndDestinationError, Host.call { orders.findRoutes(route(55.7810, 49.1370)) }.left)
        assertEquals(Failure.TooManyPassengersError, Host.call { orders.findRoutes(route(passengers = 99)) }.left)
        val found = Host.call { orders.findRoutes(route()) }.right
        val first = found.listRoutes.first()
        assertTrue(first.orderRequestId.isNotEmpty() && first.pickupLocation.name.isNotEmpty() && first.cost > 0)
        assertEquals(3, found.cancelFreeTimeMinutes)     // the tariff's 180 s
        assertEquals(3, found.freeCancelCount)
        val id = book(first.orderRequestId).right
        assertEquals(Failure.InvalidOrderRequestParams, book(first.orderRequestId).left)     // a request books once
        // One order is now open, so any further search is refused.
        assertEquals(Failure.MultipleOrdersError, Host.call { orders.findRoutes(route()) }.left)

        // Loading current orders gives back the booked id and also fills
        // App.instance.currentOrders, as the next line checks.
        assertEquals(id, Host.call { orders.loadCurrentOrders() }.right)
        App.instance!!.currentOrders!!.orders!!.single().let { assertTrue(it.isActive); assertEquals("pending", it.orderStatus) }
        with(state(id)) {
            assertEquals("pending", orderStatus); assertEquals(id, order.orderId)
            assertEquals(first.pickupLocation.name, order.pickupStopName); assertEquals("Челнок", order.tariffName); assertEquals(3, cancelFreeTime)
        }
        assertEquals(true, cancel(id).right)
        // A cancel while the order is still pending leaves freeCancelCount at 3, the value the
        // search reported.
        with(state(id)) { assertEquals("cancelled", orderStatus); assertEquals("Заказ отменён без оплаты", cancelText); assertEquals(3, freeCancelCount) }
        assertEquals(Failure.None, cancel(id).left)      // nothing left to cancel
        // With the only order cancelled, there are no current orders left to load.
        assertEquals(Failure.OrderNotFoundError, Host.call { orders.loadCurrentOrders() }.left)
    }

    @Test
    fun cancelAfterAcceptanceUsesFreeCancelsThenCosts() {
        StubServer.setStepDurations(300, 600_000, 600_000, 600_000)     // a driver accepts at once
        val payments = Host.repository<PaymentRepository>("providePaymentRepositoryProvider")
        // Four rounds with i from 0 to 3, each booking a fresh route and cancelling it after
        // acceptance.
        repeat(4) { i ->
            val id = book(Host.call { orders.findRoutes(route()) }.right.listRoutes.first().orderRequestId).right
            val end = System.currentTimeMillis() + 10_000
            // Polls every 100 ms for up to 10 s until the driver has accepted; the cancel below
            // then happens either way.
            while (state(id).orderStatus != "accepted" && System.currentTimeMillis() < end) Thread.sleep(100)
            assertEquals(true, cancel(id).right)
            // Three free cancels at the start give 2, 1, 0 after the first three rounds; the
            // fourth stays at 0.
            assertEquals(maxOf(2 - i, 0), state(id).freeCancelCount)
            assertEquals(if (i < 3) "0" else "50", Host.call { payments.loadDebt() }.right)     // the fourth costs the tariff's fee
        }
        // The debt from the fourth cancel blocks any new search.
        assertEquals(Failure.UserHasDebt, Host.call { orders.findRoutes(route()) }.left)
    }
}
