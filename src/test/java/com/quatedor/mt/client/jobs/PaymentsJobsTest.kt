/*
 * Robolectric tests that drive the app's payment screens against a StubServer started with a
 * chosen PaymentProcessor, then check the outcome both on screen and through the server's HTTP
 * API. PayingProcessor changes what the provider does: it records the binding references it hands
 * out and approves charges unless pays is false. Every test calls start first. It replaces the
 * host's prepared server with one of its own, points the app's base URL at it, clears the
 * payment-methods table, signs in, runs an optional setup hook, launches, skips onboarding and
 * waits for the corporate-rate dialog. stop leaves the host and then stops that server.
 */
package com.quatedor.mt.client.jobs

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.R
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.ui.add_payment_method.AddNewPaymentWebView
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogFragment
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import com.quatedor.mt.client.ui.onboarding_screen.OnboardingScreenFragment
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenFragment
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenFragment
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenFragment
import com.quatedor.mt.client.ui.subscription.SubscriptionScreenFragment
import com.quatedor.mt.client.ui.subscription.buy_subscription_result.BuySubscriptionResultDialogFragment
import com.quatedor.mt.client.ui.subscription.buy_subscriptions.BuySubscriptionBottomFragment
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.PaymentProcessor
import stubserver.StubServer

/** A payment provider that pays: bindings it started give a card, charges go through (or, with pays false, are
 *  declined as the billing stand-in declines them). Lives among the tests only. */
class PayingProcessor(private val pays: Boolean = true) : PaymentProcessor() {
    /**
     * Holds only the references that super.startCardBinding returned on this instance, so
     * boundCard gives a card just for bindings this processor started and null for any other
     * reference.
     */
    private val started = mutableSetOf<String>()
    override fun startCardBinding(userId: String): String = super.startCardBinding(userId).also { started += it }
    /**
     * The card id is "card-" plus the reference's first eight characters, so "abcdefghij" gives
     * "card-abcdefgh". Every bound card has the masked number ending in 1111, and the tests look
     * for that on screen.
     */
    override fun boundCard(reference: String, userId: String) =
        if (reference in started) BoundCard("card-" + reference.take(8), "411111******1111") else null
    /**
     * When pays is false, the call falls through to the base charge, which the class doc says
     * declines.
     */
    override fun charge(userId: String, cardId: String, amount: Double, purpose: String) =
        if (pays) Charge(true, null, "Оплачено") else super.charge(userId, cardId, amount, purpose)
}

/** Payment methods, adding a card, corporate rate, debt, subscriptions. */
@RunWith(RobolectricTestRunner::class)
class PaymentsJobsTest {
    /**
     * Set in start; stop calls server.stop without a check, so each test must call start.
     */
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @After fun stop() { Host.leave(); server.stop() }

    /**
     * before runs after sign-in and before launch, so anything it creates through api (which needs
     * the stored token) is already on the server when the app first loads.
     */
    private fun start(processor: PaymentProcessor, before: () -> Unit = {}) {
        // Only the host's device setup is wanted; its own server is stopped at once.
        Host.prepare().stop()   // the host's device setup; this test's server has its own processor
        server = StubServer.start(0, processor)
        // This has to happen before signIn and launch so that both talk to this test's server.
        com.quatedor.mt.client.util.Constants.BASE_URL = server.baseUrl()
        // A fresh install: no payment methods kept from an earlier run in this JVM (the app keeps its databases in a singleton)
        PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(RuntimeEnvironment.getApplication()).paymentMethodDao.clear()
        Host.signIn(server)
        before()
        activity = Host.launch().get()
        // Depending on stored preferences, either onboarding or the main screen comes up; skip is
        // tapped only in the onboarding case.
        Host.settle(20000) { Host.screen(activity) is OnboardingScreenFragment || Host.screen(activity) is MainScreenFragment }
        (Host.screen(activity) as? OnboardingScreenFragment)?.v<View>(R.id.skip_button)?.let { Host.tap(it) }
        // The corporate-rate dialog always shows on launch here: newCorporateRatePlugIn relies on
        // it, and openProfile dismisses it.
        Host.settle(20000) { Host.screen(activity) is MainScreenFragment && find<NewCorporateRateDialogFragment>()?.view != null }
    }

    /**
     * Searches depth first through nested child fragment managers, a parent before its children;
     * lastOrNull takes the last match in that walk.
     */
    private inline fun <reified T : Fragment> find(): T? = all(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    /**
     * Waits up to 15 s for the fragment's view to exist; if it never does, the !! fails the test.
     */
    private inline fun <reified T : Fragment> await(): T { Host.settle(15000) { find<T>()?.view != null }; return find<T>()!! }
    /**
     * requireView throws when the fragment has no view; the result is cast to whatever V the
     * caller expects.
     */
    private fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)
    /**
     * Only the rows the RecyclerView currently has laid out as children, not every adapter item.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
    private fun text(v: View) = Host.texts(v).joinToString(" | ")

    /**
     * Bypasses the app and acts as the signed-in user by sending the access token the app stored.
     * HttpURLConnection's inputStream throws on an error status, so a failing call fails the test.
     */
    private fun api(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer " + AuthPreferencesDataSourceImpl(RuntimeEnvironment.getApplication()).getAccessToken())
        // The request body is written and its stream closed before the response is read.
        if (body != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(body.toByteArray()) } }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }
    private fun cards() = api("GET", "profile/info")["data"].asJsonObject["card"].asJsonArray
    private fun payment() = api("GET", "profile/payment-methods")["data"].asJsonObject["item"].asJsonObject["user_payment_info"].asJsonObject
    private fun debt() = api("GET", "debt")["data"].asJsonObject["item"].asJsonObject["debt_sum"].asDouble

    /** The user finished the provider's card page: the page sends the web view on to /payment/<outcome>. */
    private fun bindCardInWebView(outcome: String = "success"): String {
        // Expects the web view's last URL to be the provider page at payment/page/<reference>.
        val web = await<AddNewPaymentWebView>().v<WebView>(R.id.web_view)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "payment/page/"))
        // The page's reference is reused, so a page ".../payment/page/r1" with outcome "success"
        // becomes ".../payment/success?reference=r1".
        val success = Uri.parse(server.baseUrl() + "payment/$outcome?reference=" + page.substringAfterLast('/'))
        // The app's own WebViewClient receives this as a main-frame redirect, the same as if the
        // provider page had navigated there.
        web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = success
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return page
    }

    /** A card bound through the server's API before the app starts (the user added it earlier). */
    private fun cardAddedEarlier() {
        // The last path segment of the returned URL is the binding reference. Passing it as
        // card_id to profile/info binds the card when the processor recognises it, as
        // PayingProcessor does.
        val url = api("POST", "cards")["data"].asJsonObject["url"].asString
        api("GET", "profile/info?card_id=" + url.substringAfterLast('/'))
    }

    /** Three free cancellations used up, the fourth accepted order cancelled costs the tariff's fee. */
    private fun debtOfCancelFee() {
        // With no pending step, each booked order is taken as accepted at once, so cancelling it
        // uses up a free cancellation or costs the fee.
        StubServer.setStepDurations(0, 60_000, 60_000, 120_000)
        // Four rides: the first three cancellations are free, and the fourth leaves a debt of 50.
        repeat(4) {
            val req = api("POST", "order/request", """{"start_lat":55.7989,"start_lon":49.1057,"finish_lat":55.7887,"finish_lon":49.1221,"passenger_count":1}""")
            val rid = req["data"].asJsonObject["costs"].asJsonArray[0].asJsonObject["order_request_id"].asString
            val id = api("POST", "order/book", """{"order_request_id":"$rid"}""")["data"].asJsonObject["id"].asString
            api("POST", "order/cancel", """{"globalId":"$id","cancel_reason":"changed_mind"}""")
        }
        // Puts back the step lengths other tests expect.
        StubServer.setStepDurations(20_000, 60_000, 60_000, 120_000)
        assertEquals(50.0, debt(), 0.0)
    }

    private fun openProfile(): ProfileScreenFragment {
        // The corporate-rate dialog is dismissed first and given 500 ms to close, so the profile
        // button can be tapped.
        find<NewCorporateRateDialogFragment>()?.dismiss()
        Host.settle(500)
        Host.tap(activity.findViewById<View>(R.id.profile_button))
        return await()
    }

    private fun openPaymentMethods(): PaymentMethodScreenFragment {
        Host.tap(openProfile().v<View>(R.id.payment_method))
        return await()
    }

    @Test
    fun addCardAfterEmailThenSelectAndDelete() {
        // Expected flow: done with no email opens the email screen, and saving it leads on to the
        // card web view.
        start(PayingProcessor())
        val pay = openPaymentMethods()
        Host.tap(pay.v<View>(R.id.done_btn))
        val email = await<SetEmailScreenFragment>()
        email.v<EditText>(R.id.user_email).setText("anna@example.com")
        Host.tap(email.v<View>(R.id.save_btn))
        bindCardInWebView()
        val list = pay.v<RecyclerView>(R.id.payment_method_list)
        Host.settle(15000) { text(list).contains("1111") }
        assertEquals("anna@example.com", api("GET", "profile/info")["data"].asJsonObject["mail"].asString)
        assertEquals(1, cards().size())
        val cardRow = rows(list).first { text(it).contains("1111") }
        Host.tap(cardRow)
        // Waits until the server reports CARD and the row with 1111 shows a checked selector.
        Host.settle(15000) { payment()["payment_method"].asString == "CARD" && rows(list).any { r -> r.findViewById<CheckBox?>(R.id.selector)?.isChecked == true && text(r).contains("1111") } }
        // The selected method id must be the id of the card the server holds.
        assertEquals(cards()[0].asJsonObject["card_id"].asString, payment()["payment_method_id"].asString)
        // A long tap opens a confirm sheet. Once confirmed, the card is gone and the payment
        // method falls back to ON_PLACE.
        Host.tap(rows(list).first { text(it).contains("1111") }, long = true)
        Host.tap(await<ConfirmBottomDialogFragment>().v<View>(R.id.ok_btn))
        Host.settle(15000) { !text(list).contains("1111") }
        assertEquals(0, cards().size())
        assertEquals("ON_PLACE", payment()["payment_method"].asString)
    }

    @Test
    fun newCorporateRatePlugIn() {
        // The base processor is enough, since plugging in the corporate rate needs no card.
        start(PaymentProcessor())
        val dialog = find<NewCorporateRateDialogFragment>()!!
        assertEquals(activity.getString(R.string.new_corporate_rate_title), dialog.v<TextView>(R.id.title).text.toString())
        Host.tap(dialog.v<View>(R.id.materialButton))
        // Success shows as the dialog's title changing to the congratulations string.
        Host.settle(15000) { dialog.v<TextView>(R.id.title).text.toString() == activity.getString(R.string.congratulations) }
        assertEquals(activity.getString(R.string.congratulations), dialog.v<TextView>(R.id.title).text.toString())
        assertEquals("CONTRACT", payment()["payment_method"].asString)
        assertEquals("c-kzn-1", payment()["payment_method_id"].asString)
    }

    @Test
    fun debtShownAndPaid() {
        // The card and the 50 debt both exist before the app starts, so the debt row shows on
        // first load.
        start(PayingProcessor()) { cardAddedEarlier(); debtOfCancelFee() }
        val pay = openPaymentMethods()
        Host.settle(15000) { pay.v<View>(R.id.debt).visibility == View.VISIBLE }
        assertTrue("${pay.v<View>(R.id.debt).visibility} ${pay.v<TextView>(R.id.debt_text).text} ${App.instance?.debt?.value}", pay.v<TextView>(R.id.debt_text).text.contains("50"))
        Host.tap(pay.v<View>(R.id.debt))
        val sheet = await<DebtScreenFragment>()
        Host.settle(15000) { sheet.v<TextView>(R.id.debt_error_title).text.contains("50") && sheet.v<View>(R.id.debt_confirm_button).isEnabled }
        Host.tap(sheet.v<View>(R.id.debt_confirm_button))
        // The debt sheet removing itself marks a paid debt; the server then reports 0.
        Host.settle(15000) { !sheet.isAdded }
        assertEquals(0.0, debt(), 0.0)
    }

    /** The card is declined: the sheet stays, marks the card that failed and says so; the debt stays. */
    @Test
    fun declinedCardMarked() {
        start(PayingProcessor(pays = false)) { cardAddedEarlier(); debtOfCancelFee() }
        val pay = openPaymentMethods()
        Host.settle(15000) { pay.v<View>(R.id.debt).visibility == View.VISIBLE }
        Host.tap(pay.v<View>(R.id.debt))
        val sheet = await<DebtScreenFragment>()
        Host.settle(15000) { sheet.v<TextView>(R.id.debt_error_title).text.contains("50") && sheet.v<View>(R.id.debt_confirm_button).isEnabled }
        Host.tap(sheet.v<View>(R.id.debt_confirm_button))
        // When the card is declined, the subtitle shows the payment-error string instead of
        // closing the sheet.
        Host.settle(15000) { sheet.v<TextView>(R.id.debt_error_subtitle).text.toString() == activity.getString(R.string.debt_payment_error) }
        assertEquals(activity.getString(R.string.debt_payment_error), sheet.v<TextView>(R.id.debt_error_subtitle).text.toString())
        // Flattens every view under each row of the payment container and takes the first TextView
        // showing 1111.
        val pan = rows(sheet.v(R.id.debt_payment_method_container)).flatMap { views(it) }.filterIsInstance<TextView>().first { it.text.contains("1111") }
        assertEquals(activity.getColor(R.color.red), pan.currentTextColor)
        assertTrue(sheet.isAdded)
        assertEquals(50.0, debt(), 0.0)
    }
    /**
     * Pre-order walk that includes v itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun subscriptionBought() {
        start(PayingProcessor()) { cardAddedEarlier() }
        Host.tap(openProfile().v<View>(R.id.subscription_item))
        val subs = await<SubscriptionScreenFragment>()
        val list = subs.v<RecyclerView>(R.id.recycler_subscribes_items)
        // The test picks the 900 plan; once paid, both the result dialog and the server's
        // total_trips_count show 10 trips.
        Host.settle(15000) { text(list).contains("900") }
        Host.tap(rows(list).first { text(it).contains("900") })
        Host.settle(1000)
        Host.tap(subs.v<View>(R.id.buy_button))
        val buy = await<BuySubscriptionBottomFragment>()
        Host.settle(15000) { buy.v<View>(R.id.payment_button).isEnabled }
        Host.tap(buy.v<View>(R.id.payment_button))
        val result = await<BuySubscriptionResultDialogFragment>()
        assertTrue(text(result.requireView()), text(result.requireView()).contains("10"))
        assertEquals(10, api("GET", "user_subscriptions")["data"].asJsonObject["item"].asJsonObject["total_trips_count"].asInt)
    }

    /** The billing stand-in answers unpaid: no card is bound, the debt stays, a purchase fails; the app says so. */
    @Test
    fun unpaidProcessor_nothingIsPaid() {
        // The base processor recognises no binding reference, so the debt exists but no card can
        // ever be bound.
        start(PaymentProcessor()) { debtOfCancelFee() }
        val pay = openPaymentMethods()
        val list = pay.v<RecyclerView>(R.id.payment_method_list)
        Host.settle(15000) { pay.v<View>(R.id.debt).visibility == View.VISIBLE }
        Host.tap(pay.v<View>(R.id.done_btn))
        val email = await<SetEmailScreenFragment>()
        email.v<EditText>(R.id.user_email).setText("anna@example.com")
        Host.tap(email.v<View>(R.id.save_btn))
        assertTrue(pay.v<View>(R.id.debt).visibility == View.VISIBLE && pay.v<TextView>(R.id.debt_text).text.contains("50"))
        // The provider page reports failure, so the web view stays open and the server has no
        // card.
        bindCardInWebView("fail")   // the stand-in's page reports failure and links back to /payment/fail
        Host.settle(3000)
        assertTrue(find<AddNewPaymentWebView>() != null)
        assertEquals(0, cards().size())
        assertTrue(!text(list).contains("1111"))
        Host.tap(pay.v<View>(R.id.debt))
        val sheet = await<DebtScreenFragment>()
        Host.settle(15000) { sheet.v<TextView>(R.id.debt_error_title).text.contains("50") }
        // With no card to pay from, the confirm button stays disabled and the debt remains 50.
        assertTrue(!sheet.v<View>(R.id.debt_confirm_button).isEnabled)
        assertEquals(50.0, debt(), 0.0)
    }
}
