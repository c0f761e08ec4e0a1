/*
 * Fetches stories and promos over HTTP on the IO dispatcher, building a fresh Retrofit client for
 * each request against the current city's API address. Any exception is first reported through
 * baseNetworkDataSource with the body captured by responseInterceptor, then converted to a Failure
 * by fetchError. A parsed DTO is returned as Right without checking its ok flag, which the
 * repository judges.
 */
package com.quatedor.mt.client.data.repositories.promotions.network

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.FetchError

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PromotionsNetworkDataSourceImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError,
    private val discoveryPreferences: DiscoveryPreferences,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor

) : PromotionsNetworkDataSource {

    /**
     * Shared by every client built here; its level is reset to NONE on each build, so nothing is
     * logged.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    override suspend fun getStories(version: String): Either<Failure, StoriesResponseDTO> =
        withContext(ioDispatcher) {
            try {
                // Read on every call, so a city change takes effect on the next request; an empty
                // address falls back to Constants.BASE_URL.
                val baseUrl = discoveryPreferences.getCity().apiAddress.ifEmpty {
                    Constants.BASE_URL
                }
                // Retrofit's suspend call throws on a non-2xx status or an unparsable body, so
                // those cases also end in the catch block.
                val response = provideRetrofitPromotions(baseUrl)
                    .getStories(version)
                Either.Right(response)
            } catch (ex: Exception) {
                sendPostParseError(ex, ex.message.orEmpty(), ENDPOINT_STORIES)
                Either.Left(fetchError.detectError(ex))
            }
        }

    override suspend fun loadPromos(): Either<Failure, PromosResponseDTO> =
        withContext(ioDispatcher) {
            try {
                val baseUrl = discoveryPreferences.getCity().apiAddress.ifEmpty {
                    Constants.BASE_URL
                }
                val response = provideRetrofitPromotions(baseUrl)
                    .loadPromos()
                Either.Right(response)
            } catch (ex: Exception) {
                sendPostParseError(ex, ex.message.orEmpty(), ENDPOINT_PROMOS)
                Either.Left(fetchError.detectError(ex))
            }
        }

    /**
     * Sends the failure and the body responseInterceptor currently holds to the error report; both
     * callers omit requestBody, so it is always null here.
     */
    private suspend fun sendPostParseError(
        exception: Exception,
        exceptionMessage: String,
        endPoint: String,
        requestBody: String? = null
    ) {
        val responseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(
            exception = exception,
            exceptionMessage = exceptionMessage,
            endPoint = endPoint,
            requestBody = requestBody,
            responseBody = responseBody
        )
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call, so no client or connection
     * pool is reused between requests.
     */
    private fun provideRetrofitPromotions(baseUrl: String): PromotionsApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Interceptors run in the order added for the outgoing request, so the token interceptor
        // sees it first and responseInterceptor sees the response first; every timeout is 60
        // seconds.
        val httpClient = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base URL that does not end in a slash; that exception is thrown
        // inside the callers' try and becomes a Left.
        val retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(PromotionsApi::class.java)
    }
}
