package com.quatedor.mt.client.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.RemoteMessage
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.util.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The ways into the app: links (a route to order, the subscriptions) and push notifications. */
@RunWith(RobolectricTestRunner::class)
class LinksJobsTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    /** A signed-in user who saw the onboarding earlier. */
    @Before fun start() {
        server = Host.prepare()
        Host.signIn(server)
        app.getSharedPreferences("IS_ONBOARDING_OPEN_NEED_SHARED_NAME", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY", false).commit()
    }

    @After fun stop() { Host.leave(); server.stop() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun frag(a: MainActivity, name: String) = all(a.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isAdded }
    private fun mainScreen(a: MainActivity) = Host.pass(20000) { frag(a, "EnterRouteBottomFragment")?.view?.let { "Куда" in Host.texts(it) } == true }

    /** The app has started once before: a link opens it on a later start. */
    private fun startedBefore() {
        mainScreen(Host.launch().get())
        Host.leave()
    }

    /** The user follows a link: the system hands it to the app's activity, which starts with it. */
    private fun follow(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        assertEquals(listOf(MainActivity::class.java.name), handlers)
        return Host.launch(intent.setClassName(app, MainActivity::class.java.name)).get()
    }

    /** A link to order the ride from Baumana 19 to the station. */
    private val orderLink = "mtclient://order?start_latitude=55.7903&start_longitude=49.1146&end_latitude=55.7883&end_longitude=49.0999" +
        "&from_address=" + Uri.encode("улица Баумана, 19") + "&to_address=" + Uri.encode("Привокзальная площадь, 1")

    /** The order screen comes up with the link's route. */
    private fun routeBuilt(a: MainActivity) {
        Host.pass(20000) { frag(a, "OrderCreationScreen")?.view?.let { Host.texts(it).contains("Привокзальная площадь, 1") } == true }
        val creation = frag(a, "OrderCreationScreen")?.view?.let { Host.texts(it) }
        assertTrue("$creation", creation != null && creation.containsAll(listOf("улица Баумана, 19", "Привокзальная площадь, 1")))
    }

    @Test
    fun orderLinkBuildsItsRoute() {
        startedBefore()
        routeBuilt(follow(orderLink))
    }

    /** The app is already open when the user follows the link: the running activity gets it and builds that route. */
    @Test
    fun orderLinkFollowedWhileRunningBuildsItsRoute() {
        startedBefore()
        val running = Host.launch()
        mainScreen(running.get())
        running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(orderLink)))
        routeBuilt(running.get())
    }

    @Test
    fun linkWithACoordinateThatIsNotANumberBuildsNoRoute() {
        startedBefore()
        val a = follow("mtclient://order?start_latitude=abc&start_longitude=49.1146&end_latitude=55.7883&end_longitude=49.0999")
        mainScreen(a)
        Host.pass(5000) { frag(a, "OrderCreationScreen") != null }
        assertTrue(frag(a, "OrderCreationScreen") == null && a.getDeeplinkOrderData() == null)
    }

    @Test
    fun subscriptionsLinkOpensTheSubscriptionScreen() {
        startedBefore()
        val a = follow("mtclient://subscriptions")
        Host.pass(20000) { frag(a, "SubscriptionScreenFragment")?.view != null }
        assertTrue(all(a.supportFragmentManager).map { it.javaClass.simpleName }.toString(), frag(a, "SubscriptionScreenFragment") != null)
    }

    /** A push arrives: the app's messaging service handles it. */
    private fun push(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m" + System.nanoTime())
        data.forEach { message.addData(it.first, it.second) }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message.build())
    }

    private fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun subscriptionsPushOpensTheSubscriptionScreenWhileRunningAndWhenClosed() {
        val running = Host.launch()
        mainScreen(running.get())
        push("deeplink" to "mtclient://subscriptions", "text" to "Подписка закончилась")
        val shown = notifications().single()
        assertEquals("Подписка закончилась", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        // Tapped while the app runs: the notification's intent reaches the open activity
        running.newIntent(tap)
        Host.pass(20000) { frag(running.get(), "SubscriptionScreenFragment")?.view != null }
        assertTrue(frag(running.get(), "SubscriptionScreenFragment") != null)
        // Tapped while the app is closed: the app starts with it
        Host.leave()
        val closed = Host.launch(tap).get()
        Host.pass(20000) { frag(closed, "SubscriptionScreenFragment")?.view != null }
        assertTrue(all(closed.supportFragmentManager).map { it.javaClass.simpleName }.toString(), frag(closed, "SubscriptionScreenFragment") != null)
    }

    @Test
    fun plainPushShowsUnlessTheUserTurnedNotificationsOff() {
        val a = Host.launch().get()
        mainScreen(a)
        push("text" to "Новые маршруты в Казани")
        assertEquals("Новые маршруты в Казани", notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        app.getSystemService(NotificationManager::class.java).cancelAll()
        // The user turns notifications off in the profile
        Host.tap(a.findViewById<View>(R.id.profile_button))
        Host.pass(5000) { a.findViewById<View>(R.id.switcher_push_notification)?.isShown == true }
        Host.tap(a.findViewById(R.id.switcher_push_notification))
        Host.pass(500)
        push("text" to "Ещё новости")
        assertEquals(0, notifications().size)
    }
}
