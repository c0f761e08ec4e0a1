package com.quatedor.mt.client.jobs

import com.quatedor.mt.client.ui.main.MainActivity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesScreen
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressBottomSheetDialog
import org.json.JSONObject
import org.junit.After
import android.Manifest
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.data.repositories.geocoding.room.AddressesDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom
import stubserver.StubServer

/** The main map screen, address search, favourite addresses, location. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private lateinit var server: StubServer
    @After fun stop() { Host.leave(); server.stop() }

    /** A user who logged in earlier and saw the onboarding opens the app standing at (lat, lon). */
    private fun main(lat: Double, lon: Double): MainActivity {
        server = Host.prepare()
        Host.signIn(server)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
        Host.locate(lat, lon)
        val activity = Host.launch().get()
        Host.settle(30000) { Host.screen(activity) is MainScreenFragment }
        return activity
    }

    private fun cityName() = RuntimeEnvironment.getApplication().getSharedPreferences("CITY_URL_FILE", Context.MODE_PRIVATE)
        .getString("CITY_NAME_URL_KEY", "")

    private fun texts(a: MainActivity) = roots(a).flatMap { Host.texts(it) }

    /** The user drags the map: the camera flies to the point and stops. */
    private fun drag(a: MainActivity, lat: Double, lon: Double) =
        a.findViewById<MapView>(R.id.mapView).getMapAsync { it.camera.move(CameraPosition(GeoPoint(lat, lon), Zoom(14f))) }

    /** The shown views: the activity's and every open dialog's. */
    private fun roots(a: MainActivity): List<View> = listOf(a.window.decorView) +
        a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    private fun dialog(a: MainActivity) = a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .firstOrNull { it is AddEditAddressBottomSheetDialog && it.isAdded } as AddEditAddressBottomSheetDialog?

    /** Like Host.settle, but the main thread's clock runs too (debounced input, delayed posts). */
    private fun find(v: View, text: String): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown text (its nearest clickable view). */
    private fun tap(a: MainActivity, text: String) {
        var v: View? = roots(a).firstNotNullOfOrNull { find(it, text) } ?: error("no '$text' on screen: ${texts(a)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        Host.tap(v!!)
    }


    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun frag(a: MainActivity, name: String) = all(a.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isAdded }
    private fun <T : View> v(f: Fragment?, name: String): T = f!!.requireView().findViewById(
        RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.quatedor.mt.client"))

    /** The main screen with the new corporate rate dialog put off if it came up. */
    private fun mainPlain(lat: Double, lon: Double): MainActivity {
        val a = main(lat, lon)
        Host.pass(8000) { "Куда" in texts(a) && frag(a, "NewCorporateRateDialogFragment") != null }
        if ("Посмотреть позже" in texts(a)) { tap(a, "Посмотреть позже"); Host.pass(1000) { false } }
        return a
    }

    /** Types into a search sheet field and taps the found line. */
    private fun pick(a: MainActivity, field: String, query: String, line: String) {
        val search = frag(a, "SearchBottomSheetFragment")
        v<EditText>(search, field).apply { requestFocus(); Host.pass(400) { false }; setText(query) }
        val list = v<RecyclerView>(search, "list_addresses")
        Host.pass(5000) { (0 until list.childCount).any { line in Host.texts(list.getChildAt(it)) } }
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { line in Host.texts(it) })
        Host.pass(1500) { false }
    }

    private fun history() = AddressesDataBase.getAddressesDatabase(RuntimeEnvironment.getApplication()).addressesDao.getListAddresses().map { it.address }

    /** The server's HTTP API as the signed-in user (another device of the user, or a look at what the server holds). */
    private fun api(method: String, path: String, body: String? = null) = JSONObject(Host.api(server, method, path, body))
    private fun saved() = api("GET", "addresses").getJSONObject("data").getJSONObject("item").getJSONArray("addresses")
    private fun addOnServer(address: String, type: String, lat: Double, lon: Double) =
        api("POST", "addresses", """{"address":"$address","name":"$address","type":"$type","coordinate":{"latitude":$lat,"longitude":$lon}}""")

    @Test fun mainScreenShowsAddressUnderPinAndSwitchesCity() {
        val a = main(55.7927, 49.1221)
        // The device's fix reached the app through its location source
        val fix = App.instance!!.liveDataCurrentPosition.value?.lastLocation
        assertTrue("$fix", fix != null && Math.abs(fix.latitude - 55.7927) < 1e-6 && Math.abs(fix.longitude - 49.1221) < 1e-6)
        Host.settle(15000) { "Кремлёвская улица, 18" in texts(a) }
        assertTrue(texts(a).toString(), "Кремлёвская улица, 18" in texts(a))
        assertTrue("В Набережные Челны" in texts(a))   // intercity zone button from service-zones
        assertEquals("Казань", cityName())
        drag(a, 55.7443, 52.4036)
        Host.settle(15000) { "проспект Мира, 49" in texts(a) }
        assertTrue(texts(a).toString(), "проспект Мира, 49" in texts(a))
        assertEquals("Набережные Челны", cityName())
    }

    @Test fun addHomeAddressFromMainScreenChip() {
        val a = main(55.7905, 49.1147)
        Host.settle(30000) { "Домой" in texts(a) }
        // The new corporate rate dialog may be up first: the user puts it off
        if ("Посмотреть позже" in texts(a)) { tap(a, "Посмотреть позже"); Host.settle(2000) }
        tap(a, "Домой")
        Host.settle(5000) { "Дом" in texts(a) }
        assertTrue(Host.screen(a) is FavoriteAddressesScreen)
        tap(a, "Дом")
        Host.settle(5000) { dialog(a)?.view != null }
        val field = dialog(a)!!.requireView().findViewById<EditText>(R.id.et_address)
        field.setText("Кремлёвская 18")
        Host.pass(5000) { "Кремлёвская улица, 18" in texts(a) }
        tap(a, "Кремлёвская улица, 18")
        Host.pass(3000) { find(dialog(a)!!.requireView(), "Добавить")?.isEnabled == true }
        tap(a, "Добавить")
        Host.settle(10000) { dialog(a) == null && "Кремлёвская улица, 18" in texts(a) }
        assertTrue(texts(a).toString(), "Кремлёвская улица, 18" in texts(a))
        // The server holds it as the user's home address
        val list = saved()
        assertEquals(1, list.length())
        assertEquals("Кремлёвская улица, 18", list.getJSONObject(0).getString("address"))
        assertEquals("home", list.getJSONObject(0).getString("type"))
    }

    @Test fun searchStartByTextFinishOnMapAndKeepHistory() {
        val a = mainPlain(55.7905, 49.1147)
        Host.tap(v<View>(frag(a, "EnterRouteBottomFragment"), "where_card"))
        Host.pass(3000) { frag(a, "SearchBottomSheetFragment") != null }
        pick(a, "route_start_edit_text", "Пушкина", "улица Пушкина, 2")
        // The chosen address went into the history (Room), newest first
        assertEquals("улица Пушкина, 2", history().first())
        // The finish: the user takes it on the map and moves the map to the station
        val search = frag(a, "SearchBottomSheetFragment")
        v<EditText>(search, "route_finish_edit_text").requestFocus()
        Host.pass(400) { false }
        Host.tap(v<View>(search, "map_for_finish_route"))
        Host.pass(3000) { frag(a, "SearchBottomSheetFragment") == null }
        drag(a, 55.7883, 49.0999)
        Host.pass(8000) { "Привокзальная площадь, 1" in texts(a) }
        Host.pass(600) { false }
        Host.tap(v<View>(frag(a, "MainScreenFragment"), "island_flipper"))
        Host.pass(8000) { frag(a, "OrderCreationScreen")?.view?.let { "Привокзальная площадь, 1" in Host.texts(it) } == true }
        val creation = Host.texts(frag(a, "OrderCreationScreen")!!.requireView())
        assertTrue(creation.toString(), creation.containsAll(listOf("улица Пушкина, 2", "Привокзальная площадь, 1")))
        // Next time an address is searched (here a favourite one), the history is listed after the found lines
        Host.tap(v<View>(frag(a, "MainScreenFragment"), "profile_button"))
        Host.pass(5000) { frag(a, "OrderCreationScreen") == null && "Домой" in texts(a) }
        tap(a, "Домой")
        Host.pass(5000) { "Дом" in texts(a) }
        tap(a, "Дом")
        Host.pass(5000) { dialog(a)?.view != null }
        dialog(a)!!.requireView().findViewById<EditText>(R.id.et_address).setText("Кремлёвская 18")
        val found = v<RecyclerView>(dialog(a), "rv_addresses")
        Host.pass(5000) { "Кремлёвская улица, 18" in Host.texts(found) }
        assertTrue(Host.texts(found).toString(), Host.texts(found).containsAll(listOf("Кремлёвская улица, 18", "улица Пушкина, 2")))
    }

    @Test fun moveAddressOnTheMapThenDeleteIt() {
        val a = mainPlain(55.7905, 49.1147)
        addOnServer("улица Пушкина, 2", "work", 55.7879, 49.1243)   // saved earlier
        tap(a, "Домой")
        Host.pass(5000) { "улица Пушкина, 2" in texts(a) }
        tap(a, "улица Пушкина, 2")
        Host.pass(5000) { dialog(a)?.view != null }
        Host.tap(v<View>(dialog(a), "go_to_map"))
        Host.pass(5000) { frag(a, "FavoriteAddressesMapScreen")?.view != null }
        val onMap = frag(a, "FavoriteAddressesMapScreen")!!
        v<MapView>(onMap, "mapView").getMapAsync { it.camera.move(CameraPosition(GeoPoint(55.7927, 49.1221), Zoom(14f))) }
        // The island shows the address under the pin
        val island = v<ViewFlipper>(onMap, "island_flipper")
        Host.pass(8000) { "Кремлёвская улица, 18" in Host.texts(island.currentView) }
        assertTrue(Host.texts(island.currentView).toString(), "Кремлёвская улица, 18" in Host.texts(island.currentView))
        Host.pass(600) { false }
        Host.tap(v<View>(onMap, "island_flipper"))
        Host.pass(5000) { dialog(a)?.view?.findViewById<EditText>(R.id.et_address)?.text?.toString() == "Кремлёвская улица, 18" }
        Host.pass(3000) { find(dialog(a)!!.requireView(), "Сохранить")?.isEnabled == true }
        tap(a, "Сохранить")
        Host.pass(8000) { dialog(a) == null && "Кремлёвская улица, 18" in texts(a) }
        val list = saved()
        assertEquals(1, list.length())
        assertEquals("Кремлёвская улица, 18", list.getJSONObject(0).getString("address"))
        assertEquals("work", list.getJSONObject(0).getString("type"))
        // The user removes it
        tap(a, "Кремлёвская улица, 18")
        Host.pass(5000) { dialog(a)?.view != null }
        Host.pass(600) { false }
        Host.tap(v<View>(dialog(a), "remove_button"))
        Host.pass(8000) { dialog(a) == null && "Кремлёвская улица, 18" !in texts(a) }
        assertTrue(texts(a).toString(), "Кремлёвская улица, 18" !in texts(a))
        assertEquals(0, saved().length())
    }

    @Test fun addressLimitReachedAlert() {
        val a = mainPlain(55.7905, 49.1147)
        repeat(10) { addOnServer("улица Петербургская, 1", "other", 55.7812, 49.1294) }   // the limit is 10
        tap(a, "Домой")
        Host.pass(10000) { "Достигнуто максимальное число адресов" in texts(a) }
        assertTrue(texts(a).toString(), "Достигнуто максимальное число адресов" in texts(a))
        tap(a, "Дом")
        Host.pass(5000) { dialog(a)?.view != null }
        dialog(a)!!.requireView().findViewById<EditText>(R.id.et_address).setText("Кремлёвская 18")
        Host.pass(5000) { "Кремлёвская улица, 18" in texts(a) }
        tap(a, "Кремлёвская улица, 18")
        Host.pass(3000) { find(dialog(a)!!.requireView(), "Добавить")?.isEnabled == true }
        tap(a, "Добавить")
        Host.pass(8000) { "Адрес нельзя изменить" in texts(a) }
        assertTrue(texts(a).toString(), "Адрес нельзя изменить" in texts(a))
        assertEquals(10, saved().length())
    }

    /** The pin's zone decides what the panel offers: technical works, closed hours; a point outside every zone is refused. */
    @Test fun rules_zoneChecksAndTheirAlerts() {
        val a = main(55.8350, 49.1150)   // Заречье: technical works
        Host.pass(30000) { "Поездки в этой зоне временно недоступны" in texts(a) }
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Технические работы", "Поездки в этой зоне временно недоступны")))
        drag(a, 55.7570, 49.1150)        // Юг Казани: closed at this hour
        Host.pass(8000) { "Время работы" in texts(a) }
        assertTrue(texts(a).toString(), texts(a).any { it.matches(Regex("с \\d\\d:\\d\\d до \\d\\d:\\d\\d")) })
        assertTrue("Поездки в этой зоне временно недоступны" !in texts(a))
        drag(a, 55.7905, 49.1147)        // the centre works round the clock
        Host.pass(8000) { "Куда" in texts(a) && "Время работы" !in texts(a) }
        assertTrue(texts(a).toString(), "Время работы" !in texts(a))
        if ("Посмотреть позже" in texts(a)) { tap(a, "Посмотреть позже"); Host.pass(1000) { false } }
        // A finish outside every zone is refused with an alert
        Host.tap(v<View>(frag(a, "EnterRouteBottomFragment"), "where_card"))
        Host.pass(3000) { frag(a, "SearchBottomSheetFragment") != null }
        pick(a, "route_start_edit_text", "Баумана", "улица Баумана, 19")
        pick(a, "route_finish_edit_text", "Оренбургский", "Оренбургский тракт, 5")
        Host.pass(5000) { "Зона недоступна" in texts(a) }
        assertTrue(texts(a).toString(), "Зона недоступна" in texts(a))
        assertTrue(frag(a, "OrderCreationScreen") == null)
    }

    /** The city is the one whose centre is nearest, inside a zone or not. */
    @Test fun rules_cityIsTheNearestCentre() {
        val a = main(55.7905, 49.1147)
        Host.pass(8000) { cityName() == "Казань" }
        drag(a, 55.77, 51.0)             // out of every zone, nearer Naberezhnye Chelny
        Host.pass(8000) { cityName() == "Набережные Челны" }
        assertEquals("Набережные Челны", cityName())
        drag(a, 55.77, 50.6)             // still out of zones, now nearer Kazan
        Host.pass(8000) { cityName() == "Казань" }
        assertEquals("Казань", cityName())
    }

    @Test fun locationOffOpensSystemDialogThenPermissionWithdrawnLeadsToSettings() {
        val a = mainPlain(55.7905, 49.1147)
        val app = RuntimeEnvironment.getApplication()
        // Location is off: the settings check fails as resolvable and the app starts the system's location dialog
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        Host.tap(v<View>(frag(a, "MainScreenFragment"), "location_button"))
        Host.pass(3000) { shadowOf(a).lastIntentSenderRequest != null }
        val dialog = shadowOf(a).lastIntentSenderRequest
        assertEquals(101, dialog.requestCode)
        dialog.send()   // the system shows its location settings
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).nextStartedActivity.action)
        // The user turns it on; the device gets a fix by Kremlyovskaya 18 and the user asks for their place on the map
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Host.locate(55.7927, 49.1221)
        Host.pass(2500) { false }
        Host.tap(v<View>(frag(a, "MainScreenFragment"), "location_button"))
        Host.pass(15000) { "Кремлёвская улица, 18" in texts(a) }
        assertTrue(texts(a).toString(), "Кремлёвская улица, 18" in texts(a))
        // The permission is withdrawn: the prompt leads to the app's settings page
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Host.pass(600) { false }
        Host.tap(v<View>(frag(a, "MainScreenFragment"), "location_button"))
        Host.pass(3000) { "Нужно разрешение" in texts(a) }
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Нужно разрешение", "Разрешите доступ в настройках")))
        tap(a, "В настройках")
        Host.pass(1000) { false }
        val settings = shadowOf(a).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:com.quatedor.mt.client", settings.dataString)
    }
}
