package com.quatedor.mt.client.jobs

import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationResult
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 14: creating orders from the program's start against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OrderCreateJobsTest {
    /** Like Host.settle, but the main looper's clock moves too (debounced text fields, delayed focus). */
    private fun run(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
    }
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun frag(a: MainActivity, name: String) = all(a.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name }
    private fun id(name: String) = RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.quatedor.mt.client")
    private fun <T : View> v(f: Fragment?, name: String): T = (f?.view?.findViewById<T>(id(name)) ?: (f as? DialogFragment)?.dialog?.findViewById(id(name)))!!
    private fun clickText(v: View, t: String): Boolean = when {
        v is TextView && v.text.toString() == t -> { var c: View = v; while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View; c.performClick(); true }
        v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), t) }
        else -> false
    }
    private fun pick(a: MainActivity, field: String, query: String) {
        val search = frag(a, "SearchBottomSheetFragment")
        v<EditText>(search, field).apply { requestFocus(); run(400); setText(query) }
        val list = v<RecyclerView>(search, "list_addresses")
        run(4000) { (0 until list.childCount).any { Host.texts(list.getChildAt(it)).any { t -> t.contains(query) } } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).any { t -> t.contains(query) } }.performClick()
        run(1500)
    }

    /** A user who logged in earlier and saw the onboarding, standing in central Kazan, on the main screen. */
    private fun mainScreen(): MainActivity {
        val server = Host.prepare()
        Host.signIn(server)
        // A fresh install: the app's payment-methods table outlives earlier tests in this JVM
        PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(RuntimeEnvironment.getApplication()).paymentMethodDao.clear()
        RuntimeEnvironment.getApplication().getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
        // The device's location fix (no fused location service runs here)
        val fix = Location("gps").apply { latitude = 55.7903; longitude = 49.1146; accuracy = 5f; time = System.currentTimeMillis() }
        App.instance!!.liveDataCurrentPosition.postValue(LocationResult.create(listOf(fix)))
        val a = Host.launch().get()
        run(15000) { frag(a, "EnterRouteBottomFragment")?.view?.let { Host.texts(it).contains("Куда") } == true && frag(a, "NewCorporateRateDialogFragment") != null }
        return a
    }

    @Test
    fun j7_chooseStartAndFinishSeeTariffAndFindRoutes() {
        val a = mainScreen()
        // The company's rate is offered; the user takes it as the payment method
        clickText((frag(a, "NewCorporateRateDialogFragment") as DialogFragment).dialog!!.window!!.decorView, "Подключить")
        run(2000)
        v<View>(frag(a, "EnterRouteBottomFragment"), "where_card").performClick()
        run(1500) { frag(a, "SearchBottomSheetFragment") != null }
        pick(a, "route_start_edit_text", "Баумана")
        pick(a, "route_finish_edit_text", "Привокзальная")
        run(6000) { frag(a, "OrderCreationScreen")?.view?.let { Host.texts(it).contains("Челнок") } == true }
        val creation = Host.texts(frag(a, "OrderCreationScreen")!!.view!!)
        assertTrue(creation.toString(), creation.containsAll(listOf("улица Баумана, 19", "Привокзальная площадь, 1", "Челнок", "Поиск маршрута")))
        // The tariff's cost comes from the server's eta: base 30 + 12/km
        assertTrue(creation.toString(), creation.any { it.matches(Regex("\\d+")) && it.toInt() > 30 })
        v<View>(frag(a, "OrderCreationScreen"), "find_route").performClick()
        run(8000) { frag(a, "RouteSelectionScreen")?.view?.let { Host.texts(it).contains("Заказать") } == true }
        val routes = Host.texts(frag(a, "RouteSelectionScreen")!!.view!!)
        assertTrue(routes.toString(), routes.contains("Заказать") && routes.any { it.startsWith("Бесплатная отмена") })
    }
}
