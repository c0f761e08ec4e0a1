package com.quatedor.mt.client

import android.Manifest
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreStandIn
import androidx.fragment.app.Fragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.util.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.repositories.authorization.AuthApi
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The host's part of running the program under Robolectric: what the device and the OS would do. */
object Host {
    /** Starts the replacement server, points the app at it and prepares the device. */
    fun prepare(): StubServer {
        AndroidKeyStoreStandIn.install()
        val server = StubServer.start(0)
        Constants.BASE_URL = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS
        )
        // The device stands in central Kazan, by Baumana 19
        locate(55.7903, 49.1146)
        // No browser with a custom tabs service is installed here
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // The OS installs the manifest's content providers (Firebase's init provider)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        return server
    }

    /** The device's location: a fix on its GPS provider, which the device's location services hand on to the app.
     *  It comes some seconds after the last one (the provider sends none sooner than the interval the app asked for). */
    fun locate(lat: Double, lon: Double) {
        val lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** A user who logged in earlier: asks the server for a code, trades it for tokens, keeps them as the app does. */
    fun signIn(server: StubServer, phone: String = "79001234567") = runBlocking {
        val auth = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(AuthApi::class.java)
        val sent = auth.postPhoneNumber("test", PostPhoneNumberRequestBody(phone, "SMS", "id", "secret")).data!!
        val tokens = auth.postSmsCode(PostSmsCodeRequestBody(sent.code!!, phone, "device", sent.token!!)).data!!
        AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).saveTokens(tokens.accessToken, tokens.refreshToken)
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** The user starts the program (from the launcher, or with the intent a link or a notification hands it). */
    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it }

    /** The user leaves the program: its activities end, and the work they started with them (the order polling
     *  writes into App.instance, which the next start replaces). The view models are cleared first; a screen that
     *  asks for one while it is destroyed (the profile's onDestroy) may throw after that, which ends nothing more. */
    fun leave() {
        launched.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Lets the main thread run while the app's background work and the server answer. */
    fun settle(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As settle, with the main looper's clock moving along with real time (debounced fields, timers, delayed posts). */
    fun pass(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The server's HTTP API as the signed-in user (another device of the user, or a look at what the server
     *  holds), with the access token the app keeps: the reply's text. */
    fun api(server: StubServer, method: String, path: String, body: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer " + AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken())
        if (body != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(body.toByteArray()) } }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText()
    }

    /** The object the app's DI graph provides under the given provider field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> repository(field: String): T {
        val c = (RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent()
        return (c.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(c) as javax.inject.Provider<*>).get() as T
    }

    /** A repository call, run off the main thread while the main looper turns (the data sources may post to it). */
    fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching { runBlocking { block() } } }.apply { start() }
        settle(20_000) { !worker.isAlive }
        return result!!.getOrThrow()
    }

    /** Whether a user can reach the view: it is shown and, once its list or page is scrolled to it as a user would,
     *  lies inside its window. */
    fun reachable(v: View): Boolean {
        if (!v.isShown || v.width == 0 || v.height == 0) return false
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val r = Rect()
        val window = v.rootView
        return v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0 &&
            r.left >= 0 && r.top >= 0 && r.right <= window.width && r.bottom <= window.height
    }

    /** The user taps (or presses long on) the view: only a view the user can reach, once the screen has settled
     *  (a panel still rising is waited for, a few seconds at most). */
    fun tap(v: View, long: Boolean = false) {
        if (!reachable(v)) pass(5000) { reachable(v) }
        assertTrue("a user can't reach ${describe(v)}", reachable(v))
        if (long) v.performLongClick() else v.performClick()
    }

    private fun describe(v: View): String {
        val name = if (v.id == View.NO_ID) v.javaClass.simpleName else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}")
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        return "$name ${texts(v)} (shown ${v.isShown}, visible part $r, window ${v.rootView.width}x${v.rootView.height})"
    }

    fun screen(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Robolectric's ViewAnimator shadow shows children without moving the real index, so a TextSwitcher writes every
 *  text into the hidden child; the device's own ViewAnimator code runs instead (robolectric.properties). */
@org.robolectric.annotation.Implements(android.widget.ViewAnimator::class)
class RealViewAnimator : org.robolectric.shadows.ShadowViewGroup()
