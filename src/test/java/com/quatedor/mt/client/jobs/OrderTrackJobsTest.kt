package com.quatedor.mt.client.jobs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import camera.CameraStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.data.repositories.discovery.data_source.CitiesDataBase
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.prebooking.PrebookingScreenDialogFragment
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.quatedor.mt.client.util.Constants
import stubserver.PaymentProcessor
import stubserver.StubServer

/** Following an order, cancelling it, boarding by QR code, a prebooked order. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackJobsTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    /** A signed-in user (onboarding seen earlier) whose order the server keeps through steps of the given lengths. */
    private fun start(pending: Long, accepted: Long, waiting: Long, boarded: Long, processor: PaymentProcessor? = null, book: () -> String): String {
        StubServer.setStepDurations(pending, accepted, waiting, boarded)
        server = Host.prepare()
        if (processor != null) { server.stop(); server = StubServer.start(0, processor); Constants.BASE_URL = server.baseUrl() }
        Host.signIn(server)
        // A fresh install: the app's payment-methods and cities tables outlive earlier tests in this JVM
        PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(RuntimeEnvironment.getApplication()).paymentMethodDao.clear()
        CitiesDataBase.getCitiesDataBase(RuntimeEnvironment.getApplication()).citiesDao.clear()
        RuntimeEnvironment.getApplication().getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
        activity = Host.launch().get()
        // The new corporate rate is offered first: the user puts it off
        val skip = { top(DialogFragment::class.java)?.dialog?.findViewById<TextView>(R.id.skip_button) }
        Host.pass(15_000) { skip()?.let { it.isClickable && it.text.toString() == "Посмотреть позже" } == true }
        skip()?.let { Host.tap(it) }
        Host.pass(1_000)
        // The order is booked while the main screen is up (the map has come to the user's place): the app's poll finds it
        return book()
    }

    @After
    fun stop() {
        StubServer.setStepDurations(20_000, 60_000, 60_000, 120_000)
        StubServer.setClockAhead(0)
        Host.leave()
        if (::server.isInitialized) server.stop()
    }

    private fun call(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(Host.api(server, method, path, body)).asJsonObject

    /** Books a shuttle ride from the Kremlin to Sukonnaya sloboda as the app would (request, then book). */
    private fun bookRide(): String {
        val found = call("POST", "order/request", """{"start_lat":55.7989,"start_lon":49.1057,"finish_lat":55.7810,"finish_lon":49.1370,
            "passenger_count":1,"payment_method":"ON_PLACE","order_type":"common"}""")
        val requestId = found["data"].asJsonObject["costs"].asJsonArray[0].asJsonObject["order_request_id"].asString
        return call("POST", "order/book", """{"order_request_id":"$requestId"}""")["data"].asJsonObject["id"].asString
    }

    private fun state(id: String) = call("GET", "order/state?globalId=$id")["data"].asJsonObject

    private fun orderCard(): OrderScreenFragment? = (Host.screen(activity) as? MainScreenFragment)?.takeIf { it.isAdded }
        ?.childFragmentManager?.findFragmentById(R.id.bottom_fragment_container) as? OrderScreenFragment

    private fun shown(f: Fragment?, id: Int) = f?.view?.findViewById<View>(id)?.let { it.isShown } == true
    private fun <T : Fragment> top(type: Class<T>): T? = activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull()
    private fun texts(f: Fragment?) = f?.view?.let { Host.texts(it) } ?: emptyList()

    private fun views(v: View, id: Int): List<View> =
        (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    /** Objects the map stand-in holds (car marker, route lines). */
    @Suppress("UNCHECKED_CAST")
    private fun mapObjects(): Collection<Map<String, Any?>> = ru.alneria.standin.Engine::class.java.getDeclaredField("objects")
        .apply { isAccessible = true }.get(null).let { synchronized(ru.alneria.standin.Engine::class.java) { (it as Map<Long, Map<String, Any?>>).values.toList() } }

    private fun near(p: Any?, lat: Double, lon: Double): Boolean {
        val s = p.toString()
        return Regex("""-?\d+\.\d+""").findAll(s).map { it.value.toDouble() }.toList().let { n ->
            n.zipWithNext().any { (a, b) -> Math.abs(a - lat) < 1e-4 && Math.abs(b - lon) < 1e-4 }
        }
    }

    @Test
    fun orderCardFollowsStatusesWithCarOnMapThenRating() {
        val bookedAt = System.currentTimeMillis()
        val id = start(600_000, 8_000, 8_000, 8_000) { bookRide() }
        Host.pass(30_000) { shown(orderCard(), R.id.pending_container) }
        // The driver accepts now; each next step comes after 8 s (the card polls the server every 5 s)
        StubServer.setStepDurations(System.currentTimeMillis() - bookedAt, 8_000, 8_000, 8_000)
        val seen = linkedSetOf<String>()
        var carDrawn = false
        Host.pass(60_000) {
            val card = orderCard()
            if (shown(card, R.id.pending_container)) seen += "pending"
            if (shown(card, R.id.cancel_order_linear) && shown(card, R.id.trip_time) && !shown(card, R.id.scan_qr_linear)) seen += "accepted"
            if (shown(card, R.id.scan_qr_linear)) {
                seen += "waiting_boarding"
                val car = state(id)["car"].asJsonObject
                carDrawn = carDrawn || mapObjects().any { near(it["position"], car["latitude"].asDouble, car["longitude"].asDouble) }
            }
            if (shown(card, R.id.rating_linear) && !shown(card, R.id.done_btn)) seen += "boarded"
            if (shown(card, R.id.done_btn)) seen += "finished"
            "finished" in seen
        }
        assertEquals(listOf("pending", "accepted", "waiting_boarding", "boarded", "finished"), seen.toList())
        assertTrue("car marker at the server's car position", carDrawn)
        assertTrue(mapObjects().any { o -> (o["points"] as? List<*>)?.size ?: 0 >= 2 })
        val card = orderCard()!!
        card.requireView().findViewById<RatingBar>(R.id.rate_bar).rating = 5f
        Host.pass(500)
        assertTrue(shown(card, R.id.order_options_container))
        Host.tap(card.requireView().findViewById<View>(R.id.button_done_options))
        Host.pass(10_000) { shown(card, R.id.love_linear) && ratingOf(id) == 5 }
        assertEquals(5, ratingOf(id))
    }

    /** The server keeps ratings in memory only (no endpoint reads them back): read its State. */
    private fun ratingOf(id: String): Int? = orderField(id, "rating") as Int?

    /** The reason the server keeps for a cancelled order (State's cancelReason; its order state answer doesn't carry it). */
    private fun cancelReasonOf(id: String): String? = orderField(id, "cancelReason") as String?

    private fun orderField(id: String, field: String): Any? {
        val state = StubServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(server)
        val orders = state.javaClass.getDeclaredField("orders").apply { isAccessible = true }.get(state) as Map<*, *>
        val order = orders[id] ?: return null
        return order.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(order)
    }

    @Test
    fun cancelAcceptedOrderWithReasonInsideFreeWindow() {
        val id = start(500, 600_000, 600_000, 600_000) { bookRide() }
        Host.pass(45_000) { shown(orderCard(), R.id.cancel_order_linear) }
        assertTrue("order card on ${activity.supportFragmentManager.fragments} / ${Host.screen(activity)?.childFragmentManager?.fragments}: " +
            Host.texts(activity.window.decorView), shown(orderCard(), R.id.cancel_order_linear))
        Host.tap(orderCard()!!.requireView().findViewById<View>(R.id.cancel_order_linear))
        Host.pass(5_000) { top(CancelOrderBottomFragment::class.java)?.view != null }
        val sheet = top(CancelOrderBottomFragment::class.java)!!
        val info = texts(sheet)
        assertTrue(info.toString(), info.any { "3" in it && "бесплат" in it.lowercase() })
        Host.tap(sheet.requireView().findViewById<RadioButton>(R.id.button_changed_mind))
        Host.tap(sheet.requireView().findViewById<View>(R.id.cancel_btn))
        Host.pass(15_000) { state(id)["order_status"].asString == "cancelled" && orderCard() == null }
        val after = state(id)
        assertEquals("cancelled", after["order_status"].asString)
        assertEquals("Заказ отменён без оплаты", after["cancel_text"].asString)
        assertEquals(2, after["free_cancel_count"].asInt)
        // The reason the user picked reaches the server
        assertEquals("changed_mind", cancelReasonOf(id))
        assertTrue(orderCard() == null && top(CancelOrderBottomFragment::class.java) == null)
    }

    /** A ride whose car waits at the stop; the user holds the camera to a QR code with the given text and opens the scanner. */
    private fun scanAtTheStop(code: (label: String) -> String): String {
        val bookedAt = System.currentTimeMillis()
        val id = start(600_000, 600_000, 600_000, 600_000) { bookRide() }
        Host.pass(30_000) { shown(orderCard(), R.id.pending_container) }
        // The driver accepts now and is waiting at the stop half a second later
        StubServer.setStepDurations(System.currentTimeMillis() - bookedAt, 500, 600_000, 600_000)
        Host.pass(20_000) { shown(orderCard(), R.id.scan_qr_linear) }
        val qr = QRCodeWriter().encode(code(state(id)["car"].asJsonObject["label"].asString), BarcodeFormat.QR_CODE, 240, 240,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        CameraStandIn.show(qr.width, qr.height, ByteArray(qr.width * qr.height) { if (qr.get(it % qr.width, it / qr.width)) 0 else -1 })
        Host.tap(orderCard()!!.requireView().findViewById<View>(R.id.scan_qr_button))
        return id
    }

    private fun scannerClosesWith(toast: String) {
        Host.pass(20_000) { ShadowToast.showedToast(toast) && Host.screen(activity) !is ScanQrCodeFragment }
        assertTrue(ShadowToast.showedToast(toast) && Host.screen(activity) !is ScanQrCodeFragment)
    }

    @Test
    fun boardByScanningTheVehicleQrCode() {
        val id = scanAtTheStop { "vehicle_label=$it" }
        // The scanner reads the code, the server boards the user and the scanner closes
        scannerClosesWith("QR-код распознан")
        assertEquals("boarded", state(id)["order_status"].asString)
        Host.pass(15_000) { shown(orderCard(), R.id.rating_linear) }
        assertTrue(Host.screen(activity) is MainScreenFragment && !shown(orderCard(), R.id.scan_qr_linear))
    }

    /** Error path of boarding by QR code: another car's code is refused by the server; the scanner closes and the order still waits. */
    @Test
    fun qrCodeOfAnotherCarIsRefused() {
        val id = scanAtTheStop { "vehicle_label=X000XX116" }
        scannerClosesWith("Не удалось распознать QR-код")
        assertEquals("waiting_boarding", state(id)["order_status"].asString)
        Host.pass(10_000) { shown(orderCard(), R.id.scan_qr_linear) }
        assertTrue(Host.screen(activity) is MainScreenFragment && shown(orderCard(), R.id.scan_qr_linear))
    }

    /** The user's three free cancellations are used up: each of three rides was cancelled once accepted. */
    private fun useUpFreeCancellations() = repeat(3) {
        val earlier = bookRide()
        while (state(earlier)["order_status"].asString != "accepted") Thread.sleep(100)
        call("POST", "order/cancel", """{"globalId":"$earlier","cancel_reason":"changed_mind"}""")
    }

    /** The user opens the cancel sheet from the order card. */
    private fun cancelSheet(): CancelOrderBottomFragment {
        Host.pass(45_000) { shown(orderCard(), R.id.cancel_order_linear) }
        assertTrue("order card on ${Host.screen(activity)?.childFragmentManager?.fragments}, the app holds " +
            "${com.quatedor.mt.client.App.instance?.currentOrders}: " + Host.texts(activity.window.decorView), shown(orderCard(), R.id.cancel_order_linear))
        Host.tap(orderCard()!!.requireView().findViewById<View>(R.id.cancel_order_linear))
        Host.pass(5_000) { top(CancelOrderBottomFragment::class.java)?.view != null }
        return top(CancelOrderBottomFragment::class.java)!!
    }

    /** Cancel rule: with the free cancellations used up, the sheet says the cancel costs and the server charges the fee. */
    @Test
    fun cancelCostsOnceFreeCancellationsAreUsedUp() {
        val id = start(300, 600_000, 600_000, 600_000) { useUpFreeCancellations(); bookRide() }
        val sheet = cancelSheet()
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Отмена будет платной", "Бесплатные отмены закончились")))
        Host.tap(sheet.requireView().findViewById<RadioButton>(R.id.button_changed_mind))
        Host.tap(sheet.requireView().findViewById<View>(R.id.cancel_btn))
        Host.pass(15_000) { state(id)["order_status"].asString == "cancelled" && orderCard() == null }
        assertTrue(state(id)["cancel_text"].asString, state(id)["cancel_text"].asString.startsWith("Заказ отменён, начислен штраф"))
        assertEquals(0, state(id)["free_cancel_count"].asInt)
    }

    /** The same once the ride's free-cancel window has passed (booked ten minutes earlier by the server's clock). */
    @Test
    fun cancelSheetAfterTheFreeWindowSaysTheFreeCancellationsAreUsedUp() {
        start(300, 600_000, 600_000, 600_000) { useUpFreeCancellations(); StubServer.setClockAhead(-600_000); bookRide() }
        val sheet = cancelSheet()
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Бесплатные отмены закончились"))
    }

    @Test
    fun prebookedOrderCardAndCancel() {
        var slot = JsonObject()
        var cardId = ""
        val id = start(500, 600_000, 600_000, 600_000, PayingProcessor()) {
            // The user bound a card earlier and pays for the trip by it
            val ref = call("POST", "cards")["data"].asJsonObject["url"].asString.substringAfterLast('/')
            cardId = call("GET", "profile/info?card_id=$ref")["data"].asJsonObject["card"].asJsonArray[0].asJsonObject["card_id"].asString
            slot = call("POST", "slots", """{"order_type":"intercity","start_zone_id":"kzn-ic","finish_zone_id":"nch-ic","passenger_count":1}""")
                .getAsJsonObject("data").getAsJsonObject("item").getAsJsonArray("slots")[0].asJsonObject
            call("POST", "order/prebooking", """{"start_zone_id":"kzn-ic","start_lat":55.7795,"start_lon":49.1425,"finish_zone_id":"nch-ic",
                "finish_lat":55.7310,"finish_lon":52.3920,"tariff_id":"t-ic","payment_method":"CARD","payment_id":"$cardId","passenger_count":1,
                "order_type":"intercity","prebooking_slot_id":"${slot["slot_id"].asString}"}""")["data"].asJsonObject["id"].asString
                .also { bookRide() } // a shuttle ride in progress: its card lists the other orders as chips
        }
        // The booked order's chip shows its pickup time (the ride's chip shows its status)
        val pickup = java.time.format.DateTimeFormatter.ofPattern("HH:mm").withZone(java.time.ZoneId.systemDefault())
            .format(java.time.Instant.parse(slot["timestamp"].asString))
        val showsPickup = { v: View -> Host.texts(v).any { t -> pickup in t } }
        val chipOfBooked = { views(activity.window.decorView, R.id.container_chips).firstOrNull { it.isShown && showsPickup(it) } }
        // Each poll of the orders draws the chips again: the user taps the chip as it is on screen at that moment
        var tapped = false
        Host.pass(25_000) { chipOfBooked()?.let { if (Host.reachable(it) && showsPickup(it)) tapped = it.performClick() }; tapped }
        assertTrue("chip of the booked order; the app holds ${com.quatedor.mt.client.App.instance?.currentOrders}", tapped)
        Host.pass(10_000) { texts(top(PrebookingScreenDialogFragment::class.java)).any { "Челны" in it } }
        val card = top(PrebookingScreenDialogFragment::class.java)!!
        val booked = state(id)
        assertTrue(texts(card).toString(), texts(card).any { "Автовокзал Челны" in it || "Челны" in it })
        assertEquals("booked", booked["order_status"].asString)
        // The card the user chose pays for it
        assertTrue(texts(card).toString(), texts(card).any { "1111" in it })
        Host.tap(card.requireView().findViewById<View>(R.id.cancel_order_button))
        Host.pass(3_000) { activity.supportFragmentManager.findFragmentByTag("confirm_cancel_prebooking")?.view != null }
        val confirm = activity.supportFragmentManager.findFragmentByTag("confirm_cancel_prebooking") as DialogFragment
        Host.tap(confirm.requireView().findViewById<View>(R.id.ok_btn))
        Host.pass(15_000) { state(id)["order_status"].asString == "cancelled" && top(PrebookingScreenDialogFragment::class.java) == null }
        assertEquals("cancelled", state(id)["order_status"].asString)
        assertTrue(top(PrebookingScreenDialogFragment::class.java) == null)
    }
}
