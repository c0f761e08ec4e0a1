/*
 * Calls the app's Retrofit APIs directly against one StubServer shared by the whole class, then
 * checks the DTOs, the mappers and how FetchError turns failures into Failure values. Each call
 * builds its own client through api(), adding a Bearer token only when one is given; login() gets
 * a token by sending a phone number and then the code the server returns. HTTP errors are mapped
 * from the exceptions that calls throw, while rejection reasons carried in a successful answer are
 * mapped from their text.
 */
package com.quatedor.mt.client.data

import com.google.gson.Gson
import com.quatedor.mt.client.data.mappers.DiscoveryResponseToListCities
import com.quatedor.mt.client.data.mappers.FoundAddressedDTOToListAddress
import com.quatedor.mt.client.data.mappers.FoundHikingRouteDTOtoFoundHikingRoute
import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesApi
import com.quatedor.mt.client.data.repositories.authorization.AuthApi
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryApi
import com.quatedor.mt.client.data.repositories.geocoding.GeocodingApi
import com.quatedor.mt.client.data.repositories.order.OrderApi
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.util.FetchError
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The app's Retrofit APIs, DTOs, mappers and FetchError against the replacement server. */
class ServerDataTest {
    /**
     * A single server started before the first test and stopped after the last.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() {
            // Outside Robolectric, coroutines' stack-trace recovery probes android.os.Build, whose failed
            // initialisation would break the Robolectric tests run after this one in the same JVM
            System.setProperty("kotlinx.coroutines.stacktrace.recovery", "false")
            server = StubServer.start(0)
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Builds a fresh Retrofit client with Gson for each call; the interceptor adds an
     * Authorization header only when a token is given.
     */
    private inline fun <reified T> api(base: String = server.baseUrl(), token: String? = null): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor { c ->
                c.proceed(if (token == null) c.request() else c.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()).build().create(T::class.java)

    /**
     * Takes the code from the phone-number answer itself, sends it back with the returned token
     * and yields the access token.
     */
    private fun login(phone: String): String = runBlocking {
        val sent = api<AuthApi>().postPhoneNumber("test", PostPhoneNumberRequestBody(phone, "SMS", "id", "secret"))
        api<AuthApi>().postSmsCode(PostSmsCodeRequestBody(sent.data!!.code!!, phone, "dev", sent.data!!.token!!)).data!!.accessToken
    }

    /**
     * Failure.None when the block finishes, otherwise the Failure that FetchError derives from the
     * exception it threw.
     */
    private fun failureOf(block: suspend () -> Unit): Failure =
        try { runBlocking { block() }; Failure.None } catch (e: Exception) { FetchError().detectError(e) }

    @Test
    fun discoveryDtoMapsToCities() {
        // The second item has a null city name.
        val json = """{"ok":true,"data":{"items":[{"city":"Казань","city_center_latitude":55.79,"city_center_longitude":49.1,
            "general":{"api_address":"http://a/"},"corp":{"api_address":"http://c/","orgs":[{"org_id":"org-kzn"}]}},
            {"city":null,"city_center_latitude":1.0,"city_center_longitude":2.0}]}}"""
        val cities = DiscoveryResponseToListCities().invoke(Gson().fromJson(json, DiscoveryResponseDTO::class.java))
        // The item without a city name is dropped, leaving only Kazan.
        assertEquals(1, cities.size)
        with(cities[0]) {
            // apiAddress comes from general.api_address, corpApiAddress from corp.api_address, and
            // orgId from the first org.
            assertEquals("Казань", cityName); assertEquals("http://a/", apiAddress); assertEquals("http://c/", corpApiAddress)
            assertEquals("org-kzn", orgId); assertEquals(55.79, cityCenterLatitude, 0.0); assertEquals(49.1, cityCenterLongitude, 0.0)
        }
        val served = runBlocking { DiscoveryResponseToListCities().invoke(api<DiscoveryApi>().loadDiscoveryFull()) }
        // In the served list, Kazan's API address is this server's own base URL.
        assertTrue(served.any { it.cityName == "Казань" && it.apiAddress == server.baseUrl() })
    }

    @Test
    fun loginByPhoneAndCode() = runBlocking {
        val auth = api<AuthApi>()
        // The number is sent formatted with spaces and dashes, but the code is confirmed with the
        // digits-only form.
        val sent = auth.postPhoneNumber("test", PostPhoneNumberRequestBody("+7 900 111-22-33", "SMS", "id", "secret"))
        assertTrue(sent.isSuccess)
        val tokens = auth.postSmsCode(PostSmsCodeRequestBody(sent.data!!.code!!, "79001112233", "dev", sent.data!!.token!!))
        assertTrue(tokens.isSuccess && tokens.data!!.accessToken.isNotEmpty())
        // This number's answer still parses; the rejection is carried in errorString and mapped
        // from that text.
        val banned = auth.postPhoneNumber("test", PostPhoneNumberRequestBody("79990000000", "SMS", "id", "secret"))
        assertEquals(Failure.PhoneBanned, FetchError().detectErrorInSuccess(banned.errorString))
    }

    @Test
    fun httpErrorsMapToFailures() {
        // A call with no token maps to NeedRefreshToken.
        assertEquals(Failure.NeedRefreshToken, failureOf { api<AddressesApi>().getAddresses() })
        // A phone number of only "12" is refused as invalid data.
        assertEquals(Failure.DataIsNotValid, failureOf { api<AuthApi>().postPhoneNumber("t", PostPhoneNumberRequestBody("12", "SMS", "i", "s")) })
        val token = login("79005556677")
        // A path the server does not know, even with a valid token, maps to ServerError.
        assertEquals(Failure.ServerError, failureOf { api<DiscoveryApi>(server.baseUrl() + "nowhere/", token).loadDiscoveryFull() })
    }

    @Test
    fun searchAndWalkingRouteMapToDomain() = runBlocking {
        val found = FoundAddressedDTOToListAddress().invoke(api<GeocodingApi>().searchAddress(PostSearchAddress(55.79, 49.11, "Баумана")))
        assertEquals("улица Баумана", found.first().street)
        // Search results come back marked final and not saved to history.
        assertTrue(found.first().isFinal && !found.first().isSaveHistory)
        val body = LoadHikingRouteRequestBody(LoadHikingRouteRequestBody.LocationRequestBody(55.7903, 49.1146),
            LoadHikingRouteRequestBody.LocationRequestBody(55.7927, 49.1221))
        val route = FoundHikingRouteDTOtoFoundHikingRoute().invoke(api<OrderApi>().loadHikingRoute(body))
        assertTrue(route.duration > 0 && route.list.size >= 2)
        // Each point holds longitude first and latitude last: longitudes fall within 49.0 to 49.2
        // and latitudes within 55.7 to 55.8.
        assertTrue(route.list.all { it.first() in 49.0..49.2 && it.last() in 55.7..55.8 })
    }

    @Test
    fun badRequestMapsToDataIsNotValid() {
        // The server answers 400 to a body it can't read
        val raw = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "addresses")
            .post("{".toRequestBody("application/json".toMediaType())).build()).execute()
        assertEquals(400, raw.code)
        // Wraps the raw 400 response in the HttpException that a Retrofit call would throw.
        assertEquals(Failure.DataIsNotValid, FetchError().detectError(HttpException(Response.error<Any>(raw.body!!, raw))))
    }

    @Test
    fun orderOutcomesInASuccessfulAnswerMapToFailures() {
        val fetch = FetchError()
        listOf("confirmation_expired", "accepted_expired", "boarded_expired", "smart_reject")
            .forEach { assertEquals(it, Failure.OrderReject, fetch.detectErrorInSuccess(it)) }
        assertEquals(Failure.UserReject, fetch.detectErrorInSuccess("user_cancelled"))
        assertEquals(Failure.TripsError, fetch.detectErrorInSuccess("no_trips_found"))
        assertEquals(Failure.PaymentError, fetch.detectErrorInSuccess("payment_error"))
        // Both the snake-case and the camel-case spelling map to PaymentError.
        assertEquals(Failure.PaymentError, fetch.detectErrorInSuccess("PaymentError"))
        // Reasons the app doesn't know (the server's own, or another case) are no failure at all
        listOf("CodeExpired", "AddressOperationError", "phonebanned", "").forEach { assertEquals(it, Failure.None, fetch.detectErrorInSuccess(it)) }
    }
}
