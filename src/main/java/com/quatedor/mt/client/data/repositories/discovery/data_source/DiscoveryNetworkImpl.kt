/*
 * Fetches discovery data on the IO dispatcher, building a new Retrofit client for each call
 * against the URL passed in. A response is accepted only when isOk is true, and every other
 * outcome becomes a Failure produced by FetchError.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.FetchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DiscoveryNetworkImpl @Inject constructor(
    private val fetchError: FetchError,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor
) : DiscoveryNetwork {

    private val logInterceptor = HttpLoggingInterceptor()

    /**
     * A response whose isOk is false or null goes to detectErrorInSuccess with an empty string.
     * Any exception goes to detectError, including network, timeout and parse errors, errors
     * thrown by the interceptors, and errors from building the client.
     */
    override suspend fun loadDiscovery(url: String): Either<Failure, DiscoveryResponseDTO> =
        withContext(Dispatchers.IO) {
            try {
                val api = provideRetrofitDiscovery(url)
                val response: DiscoveryResponseDTO = api.loadDiscoveryFull()
                if (response.isOk == true) {
                    return@withContext Either.Right(response)
                }
                return@withContext Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                return@withContext Either.Left(fetchError.detectError(e))
            }
        }

    /**
     * Interceptors run in the order they are added: the token one, then the connection check, then
     * logging, whose level is NONE. callTimeout caps the whole call at 10 seconds, while
     * connectTimeout limits only the connect phase. An invalid base URL, or one whose path lacks a
     * trailing slash, makes baseUrl throw.
     */
    private fun provideRetrofitDiscovery(baseUrl: String): DiscoveryApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val httpClient: OkHttpClient = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(logInterceptor)
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS).build()
        val retrofit = Retrofit.Builder().client(httpClient).baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(DiscoveryApi::class.java)
    }
}
