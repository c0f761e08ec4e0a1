/*
 * Runs both geocoding calls on the IO dispatcher against the current city's API address, falling
 * back to Constants.BASE_URL when it is empty, and builds a fresh Retrofit client for every
 * request. A response whose isSuccess flag is false becomes Failure.ServerError. Any thrown
 * exception is first reported to the server with the request text and the body held by
 * ResponseInterceptor, then turned into a Failure by FetchError.
 */
package com.quatedor.mt.client.data.repositories.geocoding.data_sourse

import com.quatedor.mt.client.data.model.request.PostGeocodingLocation
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.response.FoundAddressesDTO
import com.quatedor.mt.client.data.model.response.GeocodingLocationResponseDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.data.repositories.geocoding.GeocodingApi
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

class GeocodingDataSourceImpl @Inject constructor(
    private val discoveryPreferences: DiscoveryPreferences,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val fetchError: FetchError,
    private val ioDispatcher: CoroutineDispatcher,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor,
) : GeocodingDataSource {

    /**
     * One instance is shared by every client built here, and provideRetrofitGeocoding sets its
     * level to NONE each time, so it logs nothing.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    override suspend fun loadGeocodingLocation(
        postGeocodingLocation: PostGeocodingLocation
    ): Either<Failure, GeocodingLocationResponseDTO> {
        return withContext(ioDispatcher) {
            try {
                // The city is read on every call, so a city change applies to the next request,
                // and an empty apiAddress, e.g. "", selects Constants.BASE_URL.
                val cityApiAddress = discoveryPreferences.getCity().apiAddress

                val geocodingApi = provideRetrofitGeocoding(
                    if (cityApiAddress.isEmpty()) Constants.BASE_URL else cityApiAddress
                )

                val response = geocodingApi.loadAddressLocation(postGeocodingLocation)

                // HTTP success alone is not enough: the body's isSuccess flag decides, and a false
                // flag gives ServerError without reporting or FetchError.
                if (response.isSuccess) Either.Right(response)
                else Either.Left(Failure.ServerError)
            } catch (e: Exception) {
                val errorMessage = e.message.orEmpty()
                // Reporting happens before mapping, so the server log gets the endpoint path and
                // the request's toString() alongside the exception.
                sendPostParseError(e, errorMessage, "/address/location", postGeocodingLocation.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Same flow as loadGeocodingLocation, differing only in the search endpoint and the
     * FoundAddressesDTO result.
     */
    override suspend fun searchAddressFromQuery(
        postSearchAddress: PostSearchAddress
    ): Either<Failure, FoundAddressesDTO> {
        return withContext(ioDispatcher) {
            try {
                val cityApiAddress = discoveryPreferences.getCity().apiAddress
                val geocodingApi = provideRetrofitGeocoding(
                    if (cityApiAddress.isEmpty()) Constants.BASE_URL else cityApiAddress
                )

                val response = geocodingApi.searchAddress(body = postSearchAddress)

                if (response.isSuccess) Either.Right(response)
                else Either.Left(Failure.ServerError)
            } catch (e: Exception) {
                val errorMessage = e.message.orEmpty()
                sendPostParseError(e, errorMessage, "/address/search", postSearchAddress.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Takes the body captured by responseInterceptor, which sits in every client built here, and
     * forwards it with the exception, endpoint and request text.
     */
    private suspend fun sendPostParseError(
        exception: Exception,
        exceptionMessage: String,
        endPoint: String,
        requestBody: String? = null
    ) {
        val responseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(
            exception,
            exceptionMessage,
            endPoint,
            requestBody,
            responseBody
        )
    }

    private fun provideRetrofitGeocoding(baseUrl: String): GeocodingApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order added, so the token interceptor sees each
        // request first and responseInterceptor last. The whole call, the connect and each read
        // are each limited to 60 seconds.
        val httpClient = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        val builder = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
        val retrofit = builder.build()
        return retrofit.create(GeocodingApi::class.java)
    }
}

private const val ENDPOINT_LOCATION = "/address/location"
private const val ENDPOINT_SEARCH = "/address/search"
