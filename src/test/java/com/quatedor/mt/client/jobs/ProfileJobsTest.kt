/*
 * Drives the main activity under Robolectric through the profile screen and every screen it opens,
 * checking each result both on screen and against the stub server. Each test gets a fresh server
 * from the field initializer, usually signs in through Host and reaches the profile with
 * openProfile, and stop releases the host and the server afterwards. The call helper talks to the
 * server directly with the saved access token, so token must be read from preferences before any
 * call, which openProfile and every re-login do. Fragments are looked up in the activity's own
 * fragment manager, taking the last one added of a type.
 */
package com.quatedor.mt.client.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenFragment
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenFragment
import com.quatedor.mt.client.ui.history_screen.list_orders_screen.OrdersListFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.order_screen.OrdersDetailsBottomFragment
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenFragment
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenFragment
import com.quatedor.mt.client.ui.support_screen.SupportScreenFragment
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.CustomSnackbarView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The profile and what it opens, driven from MainActivity against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * JUnit builds one instance per test method, so every test runs against its own server.
     */
    private val server: StubServer = Host.prepare()
    private lateinit var activity: MainActivity
    /**
     * Bearer token used by call; it is read from the app's auth preferences after each sign-in and
     * reassigned after a re-login, because the earlier session no longer answers.
     */
    private lateinit var token: String

    /**
     * Runs after every test, passed or failed; the host is left before the server is stopped.
     */
    @After fun stop() { Host.leave(); server.stop() }

    /** The server's answer to a call with the signed-in user's token: HTTP code and "data". */
    private fun call(method: String, path: String, body: String? = null): Pair<Int, JsonObject?> {
        // The body, when given, is sent as JSON; with a null body OkHttp builds a bodiless
        // request, which it allows for GET but rejects for POST, so POST calls must pass a body.
        val req = Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; a body that isn't JSON or has no data object gives null instead
        // of throwing, so the status code can still be read, as with the 401 after logout.
        return OkHttpClient().newCall(req).execute().use { r ->
            r.code to runCatching { JsonParser.parseString(r.body!!.string()).asJsonObject.getAsJsonObject("data") }.getOrNull()
        }
    }

    /** A field of the user's profile as the server holds it ("" when it has none). */
    private fun profileField(name: String) = call("GET", "profile/info").second!!.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /**
     * Only fragments added directly to the activity's manager are searched, not child fragments;
     * null when none of type T is present.
     */
    private inline fun <reified T : Fragment> top(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
    /**
     * Waits up to 5 s for a T whose view exists; if none appears, the !! fails the test with a
     * NullPointerException.
     */
    private inline fun <reified T : Fragment> await(): T { Host.settle(5000) { top<T>()?.view != null }; return top<T>()!! }
    /**
     * The 500 ms settle lets the click's effects land before the next lookup or assertion.
     */
    private fun Fragment.click(id: Int) { Host.tap(requireView().findViewById<View>(id)); Host.settle(500) }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Takes the next activity start recorded by Robolectric's shadow application, or null; each
     * read consumes one intent, so each click here is followed by exactly one read.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A user who logged in earlier starts the program, passes the onboarding and opens the profile from the main screen. */
    private fun openProfile(signIn: Boolean = true): ProfileScreenFragment {
        // Tests that prepare server data first sign in themselves and pass false, so that session
        // is reused.
        if (signIn) Host.signIn(server)
        token = AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken()
        activity = Host.launch().get()
        fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
        // Either the onboarding skip button or the profile button can come first, depending on
        // whether onboarding was already passed; waits up to 15 s for either.
        Host.settle(15000) { shown(R.id.skip_button) || shown(R.id.profile_button) }
        // Skipping only when shown lets this path work for both a first and a repeated start.
        if (shown(R.id.skip_button)) Host.tap(activity.findViewById<View>(R.id.skip_button))
        Host.settle(15000) { shown(R.id.profile_button) }
        Host.tap(activity.findViewById<View>(R.id.profile_button))
        // The extra second gives the profile time to fill in its data before tests read its text.
        return await<ProfileScreenFragment>().also { Host.settle(1000) }
    }

    /**
     * The confirmation sheet opened by both log out and delete account.
     */
    private fun confirm(): ConfirmBottomDialogFragment = await()

    @Test
    fun profileShowsUserAndLogsOut() {
        val profile = openProfile()
        // Only digits are compared, so any formatting of the shown number passes as long as it
        // ends with the signed-in phone's last ten digits.
        assertTrue(profile.text(R.id.user_phone).filter(Char::isDigit).endsWith("9001234567"))
        profile.click(R.id.log_out)
        val dialog = confirm()
        assertEquals("Выйти", dialog.text(R.id.confirm_title))
        dialog.click(R.id.ok_btn)
        // The assertion after the wait repeats the check, so a timeout fails the test here.
        Host.settle(5000) { Host.screen(activity) is AuthScreenFragment }
        assertTrue(Host.screen(activity) is AuthScreenFragment)
        assertEquals(401, call("GET", "profile/info").first)     // the server ended the session
    }

    @Test
    fun deleteProfile() {
        val profile = openProfile()
        // Kept to prove after re-login that the deleted account was not restored.
        val userId = profileField("user_id")
        profile.click(R.id.delete_account)
        confirm().also { assertEquals("Удалить аккаунт", it.text(R.id.confirm_title)) }.click(R.id.ok_btn)
        Host.settle(5000) { Host.screen(activity) is AuthScreenFragment }
        assertTrue(Host.screen(activity) is AuthScreenFragment)
        assertEquals(401, call("GET", "profile/info").first)
        Host.signIn(server)     // the same phone now makes a new user
        // The previous token ended with the account, so the new one is needed before profileField.
        token = AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken()
        assertNotEquals(userId, profileField("user_id"))
    }

    @Test
    fun editNameAndEmailWithValidation() {
        openProfile().click(R.id.email_and_name)
        var screen = await<EmailAndNameScreenFragment>()
        // Sets both fields, then settles so any text watchers run before save is pressed.
        fun type(name: String, email: String) = screen.requireView().run {
            findViewById<TextView>(R.id.user_name).text = name; findViewById<TextView>(R.id.user_email).text = email
            Host.settle(300)
        }
        // The layout's error text, or null when it shows no error.
        fun error(id: Int) = screen.requireView().findViewById<TextInputLayout>(id).error?.toString()
        type("Иван", "ivan@example")      // malformed email
        screen.click(R.id.save_btn)
        assertEquals("Неверный адрес почты", error(R.id.email_input_layout))
        // The refusal happened in the app: the server still holds no mail.
        assertEquals("", profileField("mail"))
        type("Иван", "ivan@example.com")
        screen.click(R.id.save_btn)
        // A valid save returns to the profile screen.
        val profile = await<ProfileScreenFragment>()
        // The new name may arrive after the screen appears, so it is waited for.
        Host.settle(5000) { profile.text(R.id.user_name) == "Иван" }
        assertEquals("ivan@example.com", profile.text(R.id.user_email))
        assertEquals("Иван", profileField("name")); assertEquals("ivan@example.com", profileField("mail"))

        profile.click(R.id.email_and_name)
        // await infers its type from screen's declared type, EmailAndNameScreenFragment.
        screen = await()
        type("", "ivan@example.com")       // empty name
        screen.click(R.id.save_btn)
        assertEquals("Имя должно быть не короче двух символов", error(R.id.name_input_layout))
        // The name stays as saved in the first round.
        assertEquals("Иван", profileField("name"))
    }

    @Test
    fun orderHistoryTabsAndDetails() {
        // Signs in before launch so an order can be booked and cancelled through the server,
        // leaving one cancelled order and no completed ones.
        Host.signIn(server)
        token = AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken()
        // Requests prices for a route; the first entry of costs supplies both the request id to
        // book and the pickup name the list must show.
        val req = call("POST", "order/request", """{"start_lat":55.790,"start_lon":49.100,"finish_lat":55.810,"finish_lon":49.140,"passenger_count":1,"payment_method":"ON_PLACE"}""")
        val costs = req.second!!.getAsJsonArray("costs")[0].asJsonObject
        val id = call("POST", "order/book", """{"order_request_id":"${costs.get("order_request_id").asString}"}""").second!!.get("id").asString
        // The cancelled order is what the second history tab should list.
        call("POST", "order/cancel", """{"globalId":"$id","cancel_reason":"none"}""")
        val pickup = costs.getAsJsonObject("pickup_location").get("name").asString

        // Already signed in above, so openProfile only reads the token and launches.
        val profile = openProfile(signIn = false)
        profile.click(R.id.travel_history)
        // The history fragment is found by its simple class name, as its class isn't imported
        // here.
        Host.settle(5000) { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "OrderHistoryFragment" } }
        val history = activity.supportFragmentManager.fragments.last { it.javaClass.simpleName == "OrderHistoryFragment" }
        // Waits until some list page has shown its empty-state text.
        Host.settle(5000) { lists().any { it.view != null && it.text(R.id.order_list_empty_text).isNotEmpty() } }
        // The page created with index 0 holds completed orders and must show the empty message.
        assertEquals("Завершённых заказов нет", lists().first { it.arguments?.getInt("ARG_KEY_INDEX") == 0 }.text(R.id.order_list_empty_text))
        // Tapping the second tab brings up the cancelled orders.
        Host.tap(history.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view)
        // Elvis binds tighter than >, so a missing list counts as zero children; waits for more
        // than one.
        Host.settle(5000) { cancelledRows()?.childCount ?: 0 > 1 }
        val rows = cancelledRows()!!
        // Takes the first child that has the route view, skipping any other kind of item.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.order_start_finish) != null }
        // The route text begins with the pickup name from the price request.
        assertTrue(row.findViewById<TextView>(R.id.order_start_finish).text.startsWith(pickup))
        Host.tap(row)
        val details = await<OrdersDetailsBottomFragment>()
        // Some text in the details sheet must contain the pickup name.
        assertTrue(Host.texts(details.requireView()).any { it.contains(pickup) })
    }

    /**
     * List pages sit one level down, in the child managers of the activity's fragments.
     */
    private fun lists() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<OrdersListFragment>()
    /**
     * The page created with index 1, the cancelled tab; null until both that page and its view
     * exist.
     */
    private fun cancelledRows() = lists().firstOrNull { it.arguments?.getInt("ARG_KEY_INDEX") == 1 }?.view?.findViewById<RecyclerView>(R.id.orders_list)

    @Test
    fun supportLinks() {
        openProfile().click(R.id.support)
        val support = await<SupportScreenFragment>()
        support.click(R.id.support_in_telegram)
        // The chat button must start a view intent for the support Telegram address.
        started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://t.me/service_example_support", it.dataString) }
        support.click(R.id.support_in_main)
        // The mail button must start a send intent addressed to exactly one support mailbox.
        started()!!.let { assertEquals(Intent.ACTION_SEND, it.action); assertEquals(listOf("support@service.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList()) }
    }

    @Test
    fun agreementLinks() {
        openProfile().click(R.id.agreements)
        val screen = await<AgreementsScreenFragment>()
        // Each agreement button is paired with the document path it must open, and each click is
        // checked against its own started intent.
        mapOf(R.id.terms_of_use to "user_agreement", R.id.personal_data_url to "personal_data",
            R.id.privacy_policy to "privacy_policy", R.id.rules_of_behavior to "behavior_rules").forEach { (id, doc) ->
            screen.click(id)
            // ?. lets a missing intent fail the assertion as null instead of throwing.
            assertEquals("https://service.example/docs/$doc", started()?.dataString)
        }
    }

    @Test
    fun alertClosesWithoutActing() {
        val profile = openProfile()
        profile.click(R.id.log_out)
        val dialog = confirm()
        assertNotNull(dialog.dialog)
        dialog.dialog!!.onBackPressed()      // the user presses back
        // Dismissal can take more than a frame, so waits for the fragment to leave the manager.
        Host.settle(2000) { top<ConfirmBottomDialogFragment>() == null }
        assertEquals(null, top<ConfirmBottomDialogFragment>())
        assertTrue(top<ProfileScreenFragment>()!!.isVisible)
        assertEquals(200, call("GET", "profile/info").first)   // still signed in
    }

    @Test
    fun bannedPhoneShowsSnackbar() {
        // No sign-in, so launch ends on the auth screen.
        activity = Host.launch().get()
        Host.settle(5000) { Host.screen(activity) is AuthScreenFragment }
        val root = Host.screen(activity)!!.requireView()
        Host.tap(root.findViewById<View>(R.id.auth_start_editphone))
        root.findViewById<EditText>(R.id.user_phone).setText("+79990000000")     // a number the server has banned
        Host.settle(300)
        Host.tap(root.findViewById<View>(R.id.get_code))
        // Collects every CustomSnackbarView under a view, depth first.
        fun bars(v: View): List<CustomSnackbarView> = if (v is CustomSnackbarView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { bars(v.getChildAt(it)) } else emptyList()
        // Searching from the window's decor view finds a snackbar anywhere in the window, not only
        // inside the auth fragment.
        Host.settle(8000) { bars(activity.window.decorView).isNotEmpty() }
        // single() also fails if more than one snackbar is shown.
        assertEquals(activity.getString(R.string.error_phone_banned), bars(activity.window.decorView).single().message.text.toString())
        assertTrue(Host.screen(activity) is AuthScreenFragment)
        // A refused login stores no token; the preferences return an empty string.
        assertEquals("", AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken())
    }
}
