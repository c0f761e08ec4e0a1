package com.quatedor.mt.client.data

import com.google.gson.JsonParser
import com.quatedor.mt.client.Host
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 4: cancelling an order through the app's repository and network data source (the app's DI graph). */
@RunWith(RobolectricTestRunner::class)
class OrderCancelRepositoryTest {
    @Test
    fun cancelThroughRepository() {
        val server = Host.prepare()
        try {
            Host.signIn(server)
            val app = RuntimeEnvironment.getApplication()
            val token = AuthPreferencesDataSourceImpl(app).getAccessToken()
            fun call(path: String, body: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build())
                .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
            val requestId = call("order/request", """{"start_lat":55.7989,"start_lon":49.1057,"finish_lat":55.7810,"finish_lon":49.1370,
                "passenger_count":1,"payment_method":"ON_PLACE","order_type":"common"}""")["costs"].asJsonArray[0].asJsonObject["order_request_id"].asString
            val id = call("order/book", """{"order_request_id":"$requestId"}""")["id"].asString
            val component = (app as GeneratedComponentManagerHolder).generatedComponent()
            val repo = (component.javaClass.getDeclaredField("provideOrderRepositoryProvider").apply { isAccessible = true }
                .get(component) as Provider<*>).get() as OrderRepository
            // The data source may hop to the main thread: run it off the main thread while the main looper turns
            fun cancel(): Either<Failure, Boolean> {
                var result: Either<Failure, Boolean>? = null
                val worker = Thread { result = runBlocking { repo.postCancelOrder(CancelOrderRequestBody(id, "changed_mind")) } }.apply { start() }
                Host.settle(20_000) { !worker.isAlive }
                return result!!
            }
            assertEquals(true, cancel().right)
            assertEquals(Failure.None, cancel().left)
        } finally {
            server.stop()
        }
    }
}
