/*
 * Drives favourite addresses and payment methods through repositories fetched by provider name,
 * against a StubServer that is started and signed in afresh for each test. Each step is checked
 * twice: in the repository's cached view and in what the server holds, read directly over HTTP
 * with the stored access token. The address test covers create, update, delete and the limit of
 * ten. The payment test empties the stored payment methods, then checks that loading them picks
 * the first corporate rate and writes that choice both to the server and to local storage.
 */
package com.quatedor.mt.client.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatedor.mt.client.App
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.TariffCategory
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Favourite addresses and payment methods through the repositories the app's DI graph builds. */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoriesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started and signed-in
     * server.
     */
    private val server: StubServer = Host.prepare().also { Host.signIn(it) }
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after each test, so no server outlives it.
     */
    @After fun stop() = server.stop()


    /** What the server holds for the signed-in user ("data" of a GET). */
    private fun serverData(path: String): JsonObject = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
        .header("Authorization", "Bearer " + AuthPreferencesDataSourceImpl(app).getAccessToken()).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }

    @Test
    fun favouriteAddressesCreateUpdateDeleteAndLimit() {
        val repo = Host.repository<AddressesRepository>("provideAddressesRepositoryProvider")
        // Every body uses the same street and coordinates; only the name and the type change, with
        // the type "home" by default.
        fun body(name: String, type: String = "home") = AddressRequestBody("улица Баумана, 19", name, type, AddressRequestBody.Coordinate(55.7903, 49.1146))
        // The first value emitted by the repository's address flow, asserted non-null.
        fun cached() = Host.call { repo.getAddresses().first()!! }.addresses
        // The server's list sits at data.item.addresses.
        fun held() = serverData("addresses").getAsJsonObject("item").getAsJsonArray("addresses")
        assertEquals(true, Host.call { repo.loadAddresses() }.right)
        assertEquals(listOf(AddressType.HOME, AddressType.WORK), cached().map { it.type })     // empty places for home and work
        assertEquals(true, Host.call { repo.createAddresses(body("Дом")) }.right)
        // The server holds exactly one address after the first create.
        val id = held().single().asJsonObject["address_id"].asString
        // The cached home slot at index 0 now carries the server's id and name.
        assertEquals(id, cached()[0].addressId); assertEquals("Дом", cached()[0].name)
        assertEquals(true, Host.call { repo.updateAddresses(id, body("Мой дом")) }.right)
        assertEquals("Мой дом", held().single().asJsonObject["name"].asString); assertEquals("Мой дом", cached()[0].name)
        assertEquals(true, Host.call { repo.deleteAddresses(id) }.right)
        // Deleting empties the server's list, but the cache keeps the home slot with its addressId
        // cleared.
        assertEquals(0, held().size()); assertEquals(null, cached()[0].addressId)
        // Ten addresses of type "other" are accepted one by one.
        repeat(10) { assertTrue(Host.call { repo.createAddresses(body("Место $it", "other")) }.isRight) }
        assertEquals(Failure.AddressLimitExceeded, Host.call { repo.createAddresses(body("Ещё одно", "other")) }.left)
        // The server keeps 10, and the cache shows 12, which is those 10 plus the home and work
        // places.
        assertEquals(10, held().size()); assertEquals(12, cached().size)
    }

    @Test
    fun paymentMethodsMapAndTheFirstCorporateRateIsChosenWhenNothingIs() {
        PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(app).paymentMethodDao.clear()     // a fresh install
        App.instance!!.isShowSubscribe = false     // the remote config hides subscriptions
        val payments = Host.repository<PaymentRepository>("providePaymentRepositoryProvider")
        val methods = Host.call { payments.loadPaymentMethods(LoadPaymentMethodRequestBody()) }.right
        val rates = methods.listPaymentMethods.filterIsInstance<CorporateRate>()
        // Both corporate rates come through, in the server's order.
        assertEquals(listOf("c-kzn-1", "c-nch-1"), rates.map { it.tariffId })
        // With nothing stored and nothing chosen, only the first rate is marked selected.
        assertEquals(listOf(true, false), rates.map { it.isSelect })
        // The chosen method is also written back to the server as its payment method.
        val info = serverData("profile/payment-methods").getAsJsonObject("item").getAsJsonObject("user_payment_info")
        assertEquals("CONTRACT", info["payment_method"].asString); assertEquals("c-kzn-1", info["payment_method_id"].asString)
        assertEquals("t-std", methods.defaultTariff!!.tariffId); assertEquals(TariffCategory.TARIFF_COMFORT, methods.defaultTariff!!.tariffCategory)
        assertEquals(methods.defaultTariff, methods.listTariff.last())     // the default is listed with the others
        // Reading the stored methods again shows that the selection was saved locally.
        val stored = Host.call { payments.getAllPaymentMethods() }.listPaymentMethods.filterIsInstance<CorporateRate>()
        assertEquals("c-kzn-1", stored.single { it.isSelect }.tariffId)
    }
}
