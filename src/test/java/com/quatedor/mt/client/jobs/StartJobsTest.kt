/*
 * Covers how the app starts under Robolectric: phone login with a code, refused numbers and codes,
 * the splash that loads the user's data, the onboarding pages, and the App component injecting the
 * splash view model. Each test gets a fresh stub server in start and releases host and server in
 * stop. serverData checks results against the server with the token the app saved, so it only
 * works after a sign-in. Most waits use Host.settle, but the wrong-code case uses step, which runs
 * main looper tasks one at a time because the error layout keeps the looper from going idle.
 */
package com.quatedor.mt.client.jobs

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import com.quatedor.mt.client.ui.onboarding_screen.IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY
import com.quatedor.mt.client.ui.onboarding_screen.IS_ONBOARDING_OPEN_NEED_SHARED_NAME
import com.quatedor.mt.client.ui.onboarding_screen.OnboardingScreenFragment
import com.quatedor.mt.client.ui.splash_screen.SplashScreenAction
import com.quatedor.mt.client.ui.splash_screen.SplashScreenState
import com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Login, splash, onboarding, and the app's component injecting view models. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() { server = Host.prepare() }
    @After fun stop() { Host.leave(); server.stop() }

    /** GET on the server with the app's saved access token; the response's data. */
    private fun serverData(path: String): JSONObject {
        // Asserting 200 first makes a missing or rejected token fail here rather than in JSON
        // parsing.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + AuthPreferencesDataSourceImpl(app).getAccessToken())
        assertEquals(200, c.responseCode)
        return JSONObject(c.inputStream.reader().readText()).getJSONObject("data")
    }

    /** Runs the main looper's tasks one at a time, as they fall due, until the condition holds. */
    private fun step(millis: Long = 5000, until: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // The deadline is wall-clock time; when it passes, step returns without failing, so
        // callers assert afterwards.
        val end = System.currentTimeMillis() + millis
        // When the looper is idle it sleeps 10 ms so background work can post results; otherwise
        // it runs exactly one task and checks the condition again.
        while (!until() && System.currentTimeMillis() < end) if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }

    /**
     * Launches, waits for the auth screen and taps the phone-edit start so the phone field is
     * ready; returns the activity and the auth fragment's root view.
     */
    private fun authScreen(): Pair<MainActivity, View> {
        val activity = Host.launch().get()
        Host.settle(5000) { Host.screen(activity) is AuthScreenFragment }
        val root = Host.screen(activity)!!.requireView()
        Host.tap(root.findViewById<View>(R.id.auth_start_editphone))
        return activity to root
    }

    @Test
    fun loginByPhoneSavesTokensAndRunsTheSplash() {
        val (activity, root) = authScreen()
        root.findViewById<EditText>(R.id.user_phone).setText("+79001234567")
        Host.settle(300)
        val getCode = root.findViewById<View>(R.id.get_code)
        // A complete number enables the get-code button.
        assertTrue(getCode.isEnabled)
        Host.tap(getCode)
        // Onboarding is where a first login lands.
        Host.settle(8000) { Host.screen(activity) is OnboardingScreenFragment }
        assertTrue(Host.screen(activity) is OnboardingScreenFragment)
        // The saved token is the server's: it answers with this user's profile
        assertEquals("79001234567", serverData("profile/info").getString("phone"))
    }

    @Test
    fun shortNumberIsRefusedAndWrongCodeShowsTheError() {
        val (activity, root) = authScreen()
        val phone = root.findViewById<EditText>(R.id.user_phone)
        val getCode = root.findViewById<View>(R.id.get_code)
        phone.setText("+7900123")
        // An incomplete number leaves the button disabled, checked without settling.
        assertFalse(getCode.isEnabled)

        phone.setText("+79001234567")
        Host.settle(300)
        Host.tap(getCode)
        // The code the server sent fills the field; the user types over it before the app sends it on
        val code = root.findViewById<EditText>(R.id.enter_code_et)
        step { code.text.isNotEmpty() }
        val sent = code.text.toString()
        // Chooses a code unequal to the one sent: 0000, or 1111 when the sent code was itself
        // 0000.
        code.setText(if (sent == "0000") "1111" else "0000")
        // The error field's layout requests a new frame on every frame, so run tasks one by one (no idle)
        val layout = root.findViewById<TextInputLayout>(R.id.text_input_layout)
        step { layout.error != null }

        assertEquals(app.getString(R.string.error_validate_code), layout.error.toString())
        // The flipper stays on child index 2 instead of moving on.
        assertEquals(2, root.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild)
        assertTrue(Host.screen(activity) is AuthScreenFragment)
        // A failed code leaves no saved token.
        assertEquals("", AuthPreferencesDataSourceImpl(app).getAccessToken())
    }

    @Test
    fun splashLoadsTheUsersDataThenTheMainScreen() {
        Host.signIn(server)
        // Marks onboarding as done so the splash leads to the main screen; commit writes
        // synchronously before the launch.
        app.getSharedPreferences(IS_ONBOARDING_OPEN_NEED_SHARED_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY, false).commit()
        val activity = Host.launch().get()
        Host.settle(8000) { Host.screen(activity) is MainScreenFragment }

        assertTrue(Host.screen(activity) is MainScreenFragment)
        // The user id the activity holds must match the server's.
        assertEquals(serverData("profile/info").getString("user_id"), activity.profile.value!!.userId)
        // The first promo title the server returns must end up in App.instance.promos.
        assertEquals(serverData("promos").getJSONObject("item").getJSONArray("promos").getJSONObject(0).getString("title"),
            App.instance!!.promos)
    }

    @Test
    fun onboardingPagesLeadToTheMainScreen() {
        Host.signIn(server)
        // No onboarding flag is written, so after sign-in the app shows onboarding.
        val activity = Host.launch().get()
        Host.settle(8000) { Host.screen(activity) is OnboardingScreenFragment }
        val root = Host.screen(activity)!!.requireView()
        val next = root.findViewById<TextView>(R.id.next_button)
        // Four taps move through the pages, after which the button must show the go-to-route text.
        repeat(4) { Host.tap(next); Host.settle(500) }
        assertEquals(app.getString(R.string.go_to_route), next.text.toString())

        Host.tap(next)
        Host.settle(3000) { Host.screen(activity) is MainScreenFragment }
        assertTrue(Host.screen(activity) is MainScreenFragment)
        // The default is true, so false proves the app wrote the flag.
        assertFalse(app.getSharedPreferences(IS_ONBOARDING_OPEN_NEED_SHARED_NAME, Context.MODE_PRIVATE)
            .getBoolean(IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY, true))
    }

    @Test
    fun di_appInjectsSplashViewModelWithItsRealDependencies() {
        // The test application is the app's own App class, so its component provides the
        // injection.
        assertTrue(app is App)
        Host.signIn(server)
        val activity = Host.launch().get()
        // ViewModelProvider on the activity uses the activity's default factory.
        val vm = ViewModelProvider(activity)[SplashScreenViewModel::class.java]
        val states = mutableListOf<SplashScreenState>()
        // Records every state emitted while the activity observes.
        vm.uiState.observe(activity) { states.add(it) }
        // postValue delivers on the main looper, which the following settle runs.
        vm.uiAction.postValue(SplashScreenAction.CheckAuthorizedUser)
        // Reaching the location-permission state shows the signed-in check ran through the
        // injected dependencies.
        Host.settle(3000) { SplashScreenState.GetLocationPermission in states }
        assertTrue(SplashScreenState.GetLocationPermission in states)
    }
}
