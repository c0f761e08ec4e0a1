package com.quatedor.mt.client.jobs

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.TimeSlotsAdapter
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.domen.Failure
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.After
import org.json.JSONObject
import stubserver.StubServer
import stubserver.PaymentProcessor
import com.quatedor.mt.client.util.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.data.repositories.geocoding.room.AddressesDataBase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Creating orders from the program's start against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OrderCreateJobsTest {
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun frag(a: MainActivity, name: String) = all(a.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name }
    private fun id(name: String) = RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.quatedor.mt.client")
    private fun <T : View> v(f: Fragment?, name: String): T = (f?.view?.findViewById<T>(id(name)) ?: (f as? DialogFragment)?.dialog?.findViewById(id(name)))!!
    private fun clickText(v: View, t: String): Boolean = when {
        v is TextView && v.text.toString() == t -> { var c: View = v; while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View; Host.tap(c); true }
        v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), t) }
        else -> false
    }
    private fun pick(a: MainActivity, field: String, query: String) {
        val search = frag(a, "SearchBottomSheetFragment")
        val list = v<RecyclerView>(search, "list_addresses")
        fun found() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Host.texts(it).any { t -> t.contains(query) } }
        // The user types (a field that keeps a zone prefix, "Куда, <city>", is typed after it) and waits for the list
        if (found() == null) v<EditText>(search, field).apply { requestFocus(); Host.pass(400); setText(""); Host.pass(100); setText(query); if (!text.contains(query)) append(" $query") }
        Host.pass(20000) { found() != null }
        found()?.let { Host.tap(it) } ?: error("no '$query' in ${Host.texts(search!!.requireView())} mode ${App.instance!!.appModeWrapper.appMode}")
        Host.pass(1500)
    }

    private lateinit var server: StubServer
    @After fun stop() { Host.leave(); server.stop(); StubServer.setStepDurations(20_000, 60_000, 60_000, 120_000); StubServer.setClockAhead(0) }

    /** The server's API as the signed-in user: the reply's data object. */
    private fun api(method: String, path: String, body: String? = null): JSONObject =
        JSONObject(Host.api(server, method, path, body)).optJSONObject("data") ?: JSONObject()
    private fun get(path: String) = api("GET", path)

    /** A user who logged in earlier and saw the onboarding, standing in central Kazan, on the main screen. */
    private fun mainScreen(processor: PaymentProcessor? = null, before: () -> Unit = {}): MainActivity {
        server = Host.prepare()
        if (processor != null) { server.stop(); server = StubServer.start(0, processor); Constants.BASE_URL = server.baseUrl() }
        Host.signIn(server)
        before()
        // A fresh install: the app's payment-methods table outlives earlier tests in this JVM
        PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(RuntimeEnvironment.getApplication()).paymentMethodDao.clear()
        // ... and so does its address history (and the company points' history): the search sheet would list, for the
        // focused field, the addresses earlier tests chose (a finish tapped there while the start field has the focus
        // becomes the start)
        AddressesDataBase.getAddressesDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.apply {
            execSQL("DELETE FROM addresses"); execSQL("DELETE FROM corp_fixed_point_addresses")
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
        val a = Host.launch().get()
        Host.pass(15000) { frag(a, "EnterRouteBottomFragment")?.view?.let { Host.texts(it).contains("Куда") } == true && frag(a, "NewCorporateRateDialogFragment") != null }
        return a
    }

    @Test
    fun chooseStartAndFinishSeeTariffAndFindRoutes() {
        val a = creation()
        // The tariff's cost comes from the server's eta: base 30 + 12/km
        val creation = Host.texts(frag(a, "OrderCreationScreen")!!.view!!)
        assertTrue(creation.toString(), creation.any { it.matches(Regex("\\d+")) && it.toInt() > 30 })
        // The second card, «Лёгкое такси», gets its price from the eta too; the user chooses it and books
        val f = frag(a, "OrderCreationScreen")
        Host.pass(6000) { v<TextView>(f, "second_tariff_cost").text.isNotBlank() && v<View>(f, "second_tariff_card").isClickable }
        assertTrue(Host.texts(f!!.requireView()).toString(), v<TextView>(f, "second_tariff_cost").text.matches(Regex("\\d+")))
        Host.tap(v<View>(f, "second_tariff_card"))
        Host.pass(3000) { v<View>(f, "first_tariff_card").isClickable }
        routes(a)
        Host.tap(v<View>(frag(a, "RouteSelectionScreen"), "create_order_button"))
        assertEquals("t-taxi", ordered(a).getJSONObject("order").getString("tariff"))
    }

    /** The company's rate offered on the main screen: the user takes it as the payment method, or puts it off. */
    private fun rate(a: MainActivity, answer: String) {
        clickText((frag(a, "NewCorporateRateDialogFragment") as DialogFragment).dialog!!.window!!.decorView, answer)
        Host.pass(2000)
    }

    /** The user enters start and finish on the route card's search sheet. */
    private fun route(a: MainActivity, start: String, finish: String) {
        Host.tap(v<View>(frag(a, "EnterRouteBottomFragment"), "where_card"))
        // The sheet is up with the start filled in (the current address, or the nearest fixed point in corporate mode)
        Host.pass(20000) { frag(a, "SearchBottomSheetFragment")?.view?.let { v<EditText>(frag(a, "SearchBottomSheetFragment"), "route_start_edit_text").text.isNotEmpty() } == true }
        pick(a, "route_start_edit_text", start)
        pick(a, "route_finish_edit_text", finish)
    }

    /** The company's card on the main screen (the rate offer put off), from the office to the warehouse. */
    private fun corporate(card: String): MainActivity {
        val a = mainScreen()
        rate(a, "Посмотреть позже")
        Host.tap(v<View>(frag(a, "EnterRouteBottomFragment"), card))
        Host.pass(3000)
        route(a, "Офис", "Склад")
        return a
    }

    /** The usual path: the company's rate taken, Baumana 19 to the station, tariff seen. */
    private fun creation(finish: String = "Привокзальная", before: () -> Unit = {}): MainActivity {
        val a = mainScreen(before = before)
        rate(a, "Подключить")
        route(a, "Баумана", finish)
        Host.pass(6000) { frag(a, "OrderCreationScreen")?.view?.let { Host.texts(it).contains("Челнок") } == true }
        val creation = Host.texts(frag(a, "OrderCreationScreen")!!.view!!)
        assertTrue(creation.toString(), creation.containsAll(listOf("улица Баумана, 19", "Челнок", "Поиск маршрута")) && creation.any { it.startsWith(finish) })
        return a
    }

    /** The user searches: the routes found come up with «Заказать». */
    private fun routes(a: MainActivity = creation()): MainActivity {
        Host.tap(v<View>(frag(a, "OrderCreationScreen"), "find_route"))
        Host.pass(8000) { frag(a, "RouteSelectionScreen")?.view?.let { Host.texts(it).contains("Заказать") } == true }
        val routes = Host.texts(frag(a, "RouteSelectionScreen")!!.view!!)
        assertTrue(routes.toString(), routes.contains("Заказать") && routes.any { it.startsWith("Бесплатная отмена") })
        return a
    }

    /** The alert the app shows (its texts), or null. */
    private fun alert(a: MainActivity) = (frag(a, "ConfirmBottomDialogFragment") as? DialogFragment)?.dialog?.window?.decorView?.let { Host.texts(it) }

    /** The user's search or booking is refused: the alert says why, the server holds no order. */
    private fun refused(a: MainActivity, title: String) {
        Host.pass(10000) { alert(a)?.contains(title) == true }
        assertTrue(alert(a).toString(), alert(a)?.contains(title) == true)
        assertEquals(0, get("order/all-current").getJSONArray("active_orders").length())
    }

    /** The order panel (or, for a booked order, the prebooking screen) comes up; the server holds one such order: its
     *  details. */
    private fun ordered(a: MainActivity, screen: String = "OrderScreenFragment", list: String = "active_orders"): JSONObject {
        Host.pass(15000) { frag(a, screen)?.view != null }
        assertTrue(all(a.supportFragmentManager).map { it.javaClass.simpleName }.toString(), frag(a, screen) != null)
        val orders = get("order/all-current").getJSONArray(list)
        assertEquals(1, orders.length())
        return get("order/state?globalId=" + orders.getJSONObject(0).getString("id"))
    }

    @Test
    fun chooseRouteAndBook() {
        val a = routes()
        Host.tap(v<View>(frag(a, "RouteSelectionScreen"), "create_order_button"))
        val order = ordered(a).getJSONObject("order")
        assertEquals("CONTRACT", order.getString("pay_type"))
        assertEquals("Железнодорожный вокзал", order.getString("finish_street"))
    }

    @Test
    fun passengerCountCappedByTariff() {
        val a = creation()
        Host.tap(v<View>(frag(a, "OrderCreationScreen"), "passenger_button"))
        Host.pass(3000) { frag(a, "PassengersBottomFragment")?.view != null }
        val p = frag(a, "PassengersBottomFragment")
        // The standard tariff seats 6 (eta's max_passengers): 4 adults, then kids up to the cap
        repeat(3) { Host.tap(v<View>(p, "adult_plus_button")) }
        repeat(4) { Host.tap(v<View>(p, "kids_plus_button")) }
        Host.pass(300)
        assertEquals("4", v<TextView>(p, "adult_passengers_count").text.toString())
        assertEquals("2", v<TextView>(p, "kids_passengers_count").text.toString())
        assertTrue(!v<View>(p, "adult_plus_button").isClickable && !v<View>(p, "kids_plus_button").isClickable)
        Host.tap(v<View>(p, "done_btn"))
        Host.pass(2000) { v<TextView>(frag(a, "OrderCreationScreen"), "passengers_count_text").text.toString() == "6" }
        assertEquals("6", v<TextView>(frag(a, "OrderCreationScreen"), "passengers_count_text").text.toString())
        routes(a)
        Host.tap(v<View>(frag(a, "RouteSelectionScreen"), "create_order_button"))
        assertEquals(6, ordered(a).getJSONObject("order").getInt("passenger_count"))
    }

    @Test
    fun corporateTaxiOrderNow() {
        val a = corporate("corp_taxi_card")
        Host.pass(20000) { frag(a, "RouteDetailsFragment")?.view?.let { Host.texts(it).any { t -> t.contains("₽") } } == true }
        val f = frag(a, "RouteDetailsFragment")
        val details = Host.texts(f!!.view!!)
        assertTrue(details.toString(), details.containsAll(listOf("Офис, ул. Баумана", "Склад, ул. Техническая")))
        Host.tap(v<View>(f, "find_route_button"))
        Host.pass(8000) { v<RecyclerView>(f, "list_routes").let { it.visibility == View.VISIBLE && it.childCount > 0 } }
        assertTrue(Host.texts(f.view!!).toString(), v<RecyclerView>(f, "list_routes").childCount > 0)
        Host.tap(v<View>(f, "find_route_button"))
        val state = ordered(a)
        assertEquals("org_taxi", state.getString("order_type"))
        assertEquals("ORG_FUNDS", state.getJSONObject("order").getString("pay_type"))
    }

    /** The user, paying by a card bound earlier (intercity takes cards only), goes to Chelny: the date and slot screen. */
    private fun intercitySlots(business: Boolean = false): Pair<MainActivity, Fragment> {
        // The user bound a card earlier and pays by it (intercity takes cards only)
        val a = mainScreen(PayingProcessor()) {
            val ref = api("POST", "cards").getString("url").substringAfterLast('/')
            api("GET", "profile/info?card_id=$ref")
            api("PUT", "profile/payment-methods", """{"payment_method":"CARD","payment_method_id":"card-${ref.take(8)}"}""")
        }
        rate(a, "Посмотреть позже")
        Host.pass(10000) { Host.texts(frag(a, "EnterRouteBottomFragment")!!.requireView()).contains("В Набережные Челны") }
        assertTrue(clickText(frag(a, "EnterRouteBottomFragment")!!.requireView(), "В Набережные Челны"))
        Host.pass(3000)
        route(a, "Баумана", "Мира")
        Host.pass(10000) { frag(a, "IntercityRouteDetailsFragment")?.view?.let { v<View>(frag(a, "IntercityRouteDetailsFragment"), "select_date_and_time_button").isEnabled } == true }
        val f = frag(a, "IntercityRouteDetailsFragment")
        assertTrue(Host.texts(f!!.requireView()).toString(), v<View>(f, "select_date_and_time_button").isEnabled)
        if (business) {
            // The business card carries its own price from the eta; the user switches to it
            Host.pass(5000) { v<TextView>(f, "tv_business_cost").text.any { it.isDigit() } }
            assertTrue(Host.texts(f.requireView()).toString(), v<TextView>(f, "tv_business_cost").text.any { it.isDigit() })
            Host.tap(v<View>(f, "card_business"))
            Host.pass(500)
        }
        Host.tap(v<View>(f, "select_date_and_time_button"))
        Host.pass(8000) { frag(a, "IntercityDateTimeSlotsFragment")?.view?.let { v<RecyclerView>(frag(a, "IntercityDateTimeSlotsFragment"), "rv_times").childCount > 0 } == true }
        val slots = frag(a, "IntercityDateTimeSlotsFragment")
        assertTrue(all(a.supportFragmentManager).map { it.javaClass.simpleName }.toString() + slots?.view?.let { Host.texts(it) },
            slots?.view != null && v<RecyclerView>(slots, "rv_times").adapter!!.itemCount > 1)
        return a to slots!!
    }

    @Test
    fun intercityTariffDateSlotPrebooking() {
        val (a, slots) = intercitySlots()
        val times = v<RecyclerView>(slots, "rv_times").apply { scrollToPosition(1) }   // the user swipes to the next slot
        Host.pass(500)
        Host.tap(times.findViewHolderForAdapterPosition(1)!!.itemView)
        Host.pass(500)
        val chosen = v<TextView>(slots, "tv_selected_date_time").text.toString()
        Host.tap(v<View>(slots, "cv_order"))
        assertEquals("intercity", bookedIntercity(a).getString("order_type"))
        // The slot the user chose is the one the server booked
        val booked = get("order/all-current").getJSONArray("booked_orders")
        val start = java.time.Instant.parse(booked.getJSONObject(0).getJSONArray("pickup_interval").getString(0))
        assertTrue(chosen, chosen.contains(java.time.format.DateTimeFormatter.ofPattern("HH:mm").withZone(java.time.ZoneId.systemDefault()).format(start)))
    }

    /** The booked intercity order (the only one the server holds): its state. */
    private fun bookedIntercity(a: MainActivity) = ordered(a, "PreBookingScreenFragment", "booked_orders")

    @Test
    fun intercityBusinessTariff() {
        val (a, slots) = intercitySlots(business = true)
        Host.tap(v<View>(slots, "cv_order"))   // the first business slot, chosen for the user
        assertEquals("t-ic-biz", bookedIntercity(a).getJSONObject("order").getString("tariff"))
    }

    @Test
    fun slotOfTheOtherTariffSwitchesTariff() {
        val (a, slots) = intercitySlots()
        // Comfort is chosen; the list also shows the business slots, marked. The user taps one
        val times = v<RecyclerView>(slots, "rv_times")
        val all = (times.adapter as TimeSlotsAdapter).getTimeSlots()
        val i = all.indexOfFirst { it.category == TariffCategory.TARIFF_BUSINESS }
        assertTrue(all.map { it.category }.toString(), i >= 0)
        times.scrollToPosition(i)
        Host.pass(500)
        Host.tap(times.findViewHolderForAdapterPosition(i)!!.itemView)
        Host.pass(3000) { frag(a, "TimeAvailableInOtherTariffDialog")?.view != null }
        Host.tap(v<View>(frag(a, "TimeAvailableInOtherTariffDialog"), "change_tariff_button"))
        Host.pass(1000)
        Host.tap(v<View>(slots, "cv_order"))
        val state = bookedIntercity(a)
        assertEquals("t-ic-biz", state.getJSONObject("order").getString("tariff"))
        val start = java.time.Instant.parse(get("order/all-current").getJSONArray("booked_orders").getJSONObject(0).getJSONArray("pickup_interval").getString(0))
        assertEquals(all[i].time!!.timeInMillis, start.toEpochMilli())
    }

    @Test
    fun error_slotGoneBeforePrebooking() {
        val (a, slots) = intercitySlots()
        // The user comes back a day later: every slot on the screen has started
        StubServer.setClockAhead(Duration.ofHours(25).toMillis())
        Host.tap(v<View>(slots, "cv_order"))
        refused(a, "Время бронирования истекло")
        assertEquals(0, get("order/all-current").getJSONArray("booked_orders").length())
        assertTrue(frag(a, "PreBookingScreenFragment") == null)
    }

    @Test
    fun error_noRouteFound_bothEndsAtOneStop() {
        // Baumana 19 and Kremlyovskaya 18 are both nearest to the Tukay square stop
        val a = creation("Кремлёвская")
        Host.tap(v<View>(frag(a, "OrderCreationScreen"), "find_route"))
        refused(a, "Одинаковые точки")
        assertTrue(frag(a, "RouteSelectionScreen") == null)
    }

    @Test
    fun error_userHasDebt() {
        // A cancel fee owed: the fourth accepted order cancelled after the three free cancellations
        val a = mainScreen {
            StubServer.setStepDurations(0, 60_000, 60_000, 120_000)
            repeat(4) {
                val rid = api("POST", "order/request", """{"start_lat":55.7989,"start_lon":49.1057,"finish_lat":55.7887,"finish_lon":49.1221,"passenger_count":1}""")
                    .getJSONArray("costs").getJSONObject(0).getString("order_request_id")
                val id = api("POST", "order/book", """{"order_request_id":"$rid"}""").getString("id")
                api("POST", "order/cancel", """{"globalId":"$id","cancel_reason":"changed_mind"}""")
            }
        }
        rate(a, "Подключить")
        Host.pass(5000) { Host.screen(a)?.view?.findViewById<View>(id("debt_info_panel"))?.visibility == View.VISIBLE }
        // The user asks where to go: the debt comes up instead of the search
        Host.tap(v<View>(frag(a, "EnterRouteBottomFragment"), "where_card"))
        val debtView = { (frag(a, "DebtScreenFragment") as DialogFragment?)?.dialog?.window?.decorView }
        Host.pass(10000) { debtView()?.let { Host.texts(it).any { t -> t.startsWith("Задолженность") } } == true }
        val debt = debtView()!!
        assertTrue(Host.texts(debt).toString(), Host.texts(debt).any { it.startsWith("Задолженность 50") })
        assertTrue(frag(a, "SearchBottomSheetFragment") == null)
        assertEquals(0, get("order/all-current").getJSONArray("active_orders").length())
    }

    /** The server finds no tariff for the route, or the car is full: the alert says so in its own words. */
    @Test
    fun error_tariffNotFoundAndFullCarAlertsSayWhy() {
        val a = mainScreen()
        for ((failure, says) in listOf(Failure.TariffNotFound to "Для этого маршрута тариф не найден", Failure.VehicleIsOverfilledError to "В машине нет свободных мест")) {
            ShowAlertWorker(a).showAlertError(failure)
            Host.pass(3000) { alert(a)?.contains(says) == true }
            assertTrue(alert(a).toString(), alert(a)?.containsAll(listOf(says, "ОК")) == true)
            (frag(a, "ConfirmBottomDialogFragment") as DialogFragment).dismiss()
            Host.pass(500)
        }
    }

    @Test
    fun error_requestExpiredBeforeBooking() {
        val a = routes()
        // The user waits past the request's expiry (120 s) on the route list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        refused(a, "Время выбора истекло")
        assertTrue(frag(a, "RouteSelectionScreen")?.isAdded != true)
    }
    @Test
    fun corporateCargoDetailsRoutesOrder() {
        val a = corporate("corp_cargo_card")
        Host.pass(20000) { frag(a, "CorpCargoDetailsBottomFragment")?.view?.let { Host.texts(v<RecyclerView>(frag(a, "CorpCargoDetailsBottomFragment"), "rv_cargo_types")).contains("Документы") } == true }
        val d = frag(a, "CorpCargoDetailsBottomFragment")
        // The cargo types come from Remote Config's documents_and_cargo_types
        val types = v<RecyclerView>(d, "rv_cargo_types")
        assertTrue(Host.texts(types).toString(), Host.texts(types).contains("Документы"))
        types.scrollToPosition(1)   // the user swipes the types along
        Host.pass(500)
        assertTrue(Host.texts(types).toString(), clickText(types, "Посылка"))
        Host.pass(1000)
        Host.tap(v<View>(d, "btn_find_route"))
        Host.pass(8000) { frag(a, "CorpCargoSelectRouteFragment")?.view?.let { v<RecyclerView>(frag(a, "CorpCargoSelectRouteFragment"), "list_routes").childCount > 0 } == true }
        val r = frag(a, "CorpCargoSelectRouteFragment")
        assertTrue(all(a.supportFragmentManager).map { it.javaClass.simpleName }.toString(), r?.view != null)
        assertTrue(Host.texts(r!!.requireView()).toString(), Host.texts(r.requireView()).any { it.contains("Посылка") })
        Host.tap(v<View>(r, "find_route_button"))
        val state = ordered(a)
        assertEquals("org_taxi", state.getString("order_type"))
        assertEquals(1, state.getJSONObject("order").getInt("cargo_count"))
        assertEquals(0, state.getJSONObject("order").getInt("passenger_count"))
    }
}
