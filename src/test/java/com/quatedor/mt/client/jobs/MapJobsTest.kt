package com.quatedor.mt.client.jobs

import com.quatedor.mt.client.ui.main.MainActivity as Activity
import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.location.LocationResult
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesScreen
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressBottomSheetDialog
import org.json.JSONObject
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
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

/** Issue 13: the main map screen, address search, favourite addresses, location (jobs J4, J5, J6, J28). */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private lateinit var server: StubServer
    @After fun stop() = server.stop()

    /** A user who logged in earlier and saw the onboarding opens the app standing at (lat, lon). */
    private fun main(lat: Double, lon: Double): Activity {
        server = Host.prepare()
        Host.signIn(server)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
        // The device's location service has a fix
        App.instance!!.liveDataCurrentPosition.value = LocationResult.create(listOf(Location("fused").apply { latitude = lat; longitude = lon }))
        val activity = Host.launch().get()
        Host.settle(15000) { Host.screen(activity) is MainScreenFragment }
        return activity
    }

    private fun cityName() = RuntimeEnvironment.getApplication().getSharedPreferences("CITY_URL_FILE", Context.MODE_PRIVATE)
        .getString("CITY_NAME_URL_KEY", "")

    private fun texts(a: Activity) = roots(a).flatMap { Host.texts(it) }

    /** The user drags the map: the camera flies to the point and stops. */
    private fun drag(a: Activity, lat: Double, lon: Double) =
        a.findViewById<MapView>(R.id.mapView).getMapAsync { it.camera.move(CameraPosition(GeoPoint(lat, lon), Zoom(14f))) }

    /** The shown views: the activity's and every open dialog's. */
    private fun roots(a: Activity): List<View> = listOf(a.window.decorView) +
        a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    private fun dialog(a: Activity) = a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .firstOrNull { it is AddEditAddressBottomSheetDialog && it.isAdded } as AddEditAddressBottomSheetDialog?

    /** Like Host.settle, but the main thread's clock runs too (debounced input, delayed posts). */
    private fun wait(millis: Long, until: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    private fun find(v: View, text: String): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown text (its nearest clickable view). */
    private fun tap(a: Activity, text: String) {
        var v: View? = roots(a).firstNotNullOfOrNull { find(it, text) } ?: error("no '$text' on screen: ${texts(a)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    @Test fun j4_mainScreenShowsAddressUnderPinAndSwitchesCity() {
        val a = main(55.7905, 49.1147)
        Host.settle(15000) { "улица Баумана, 19" in texts(a) }
        assertTrue(texts(a).toString(), "улица Баумана, 19" in texts(a))
        assertTrue("В Набережные Челны" in texts(a))   // intercity zone button from service-zones
        assertEquals("Казань", cityName())
        drag(a, 55.7443, 52.4036)
        Host.settle(15000) { "проспект Мира, 49" in texts(a) }
        assertTrue(texts(a).toString(), "проспект Мира, 49" in texts(a))
        assertEquals("Набережные Челны", cityName())
    }

    @Test fun j6_addHomeAddressFromMainScreenChip() {
        val a = main(55.7905, 49.1147)
        Host.settle(15000) { "Домой" in texts(a) }
        // The new corporate rate dialog may be up first: the user puts it off
        if ("Посмотреть позже" in texts(a)) { tap(a, "Посмотреть позже"); Host.settle(2000) }
        tap(a, "Домой")
        Host.settle(5000) { "Дом" in texts(a) }
        assertTrue(Host.screen(a) is FavoriteAddressesScreen)
        tap(a, "Дом")
        Host.settle(5000) { dialog(a)?.view != null }
        val field = dialog(a)!!.requireView().findViewById<EditText>(R.id.et_address)
        field.setText("Кремлёвская 18")
        wait(5000) { "Кремлёвская улица, 18" in texts(a) }
        tap(a, "Кремлёвская улица, 18")
        wait(3000) { find(dialog(a)!!.requireView(), "Добавить")?.isEnabled == true }
        tap(a, "Добавить")
        Host.settle(10000) { dialog(a) == null && "Кремлёвская улица, 18" in texts(a) }
        assertTrue(texts(a).toString(), "Кремлёвская улица, 18" in texts(a))
        // The server holds it as the user's home address
        val token = AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken()
        val conn = URL(server.baseUrl() + "addresses").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONObject(conn.inputStream.reader().readText()).getJSONObject("data").getJSONObject("item").getJSONArray("addresses")
        assertEquals(1, list.length())
        assertEquals("Кремлёвская улица, 18", list.getJSONObject(0).getString("address"))
        assertEquals("home", list.getJSONObject(0).getString("type"))
    }
}
