/*
 * Loads zones and fixed points by building a new Retrofit client on every call, pointed at the
 * base URL from the discovery repository, and runs the request on the injected IO dispatcher. Each
 * method wraps its call in try/catch. A parsed response becomes a Right. Any exception is first
 * reported through the base data source, together with the response body held by the response
 * interceptor, and then FetchError maps it into a Left. For the two fixed-point calls, a response
 * whose isOk flag is not true also becomes a Left.
 */
package com.quatedor.mt.client.data.repositories.zones.data_source.network

import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.data.model.response.zones_points.PointsDTO
import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.util.FetchError
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ZonesNetworkDataSourceImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError,
    private val discoveryRepository: DiscoveryRepository,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor
) : ZonesNetworkDataSource {

    /**
     * This one instance is added to every client built in provideRetrofitZone.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    override suspend fun loadServiceZones(apiUrl: String?): Either<Failure, ZonesDTO> =
        withContext(ioDispatcher) {
            return@withContext try {
                // The discovered URL is fetched even when apiUrl is given, but it is used only
                // when apiUrl is null.
                val url = discoveryRepository.getBaseUrl()
                val zonesService = provideRetrofitZone(
                    url = apiUrl ?: url
                )
                val response = zonesService.loadServiceZones()
                // Unlike the fixed-point calls, there is no isOk check here, so any body that
                // parses is returned as a Right.
                Either.Right(response)
            } catch (exception: Exception) {
                // The exception is reported under its endpoint name first. FetchError then maps
                // the same exception into the Failure that is returned.
                sendPostParseError(exception, exception.message.orEmpty(), ENDPOINT_SERVICE_ZONES)
                Either.Left(fetchError.detectError(exception))
            }
        }

    override suspend fun loadFixedPoints(loadFixedPointsRequestBody: LoadFixedPointsRequestBody): Either<Failure, PointsDTO> =
        withContext(ioDispatcher) {
            return@withContext try {
                val url = discoveryRepository.getBaseUrl()
                val zonesService = provideRetrofitZone(url)
                val response = zonesService.loadFixedPoints(
                    zoneId = loadFixedPointsRequestBody.zoneId,
                    name = loadFixedPointsRequestBody.name,
                    latitude = loadFixedPointsRequestBody.latitude,
                    longitude = loadFixedPointsRequestBody.longitude
                )
                // isOk is nullable, so both false and null produce a Left. Unlike the
                // nearest-point call, the response's errorString is not passed on here.
                if (response.isOk == true) Either.Right(response)
                else Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (exception: Exception) {
                // The request body's toString is attached so the report shows which filters were
                // sent.
                sendPostParseError(
                    exception,
                    exception.message.orEmpty(),
                    ENDPOINT_FIXED_POINTS,
                    loadFixedPointsRequestBody.toString()
                )
                Either.Left(fetchError.detectError(exception))
            }
        }

    override suspend fun loadNearestFixedPoint(
        latitude: Double,
        longitude: Double
    ): Either<Failure, PointsDTO> = withContext(ioDispatcher) {
        return@withContext try {
            val url = discoveryRepository.getBaseUrl()
            val zonesService = provideRetrofitZone(url)
            val response = zonesService.loadNearestFixedPoint(
                latitude,
                longitude
            )
            // A response with isOk false or null becomes a Left carrying the server's errorString,
            // or an empty message when errorString is null.
            if (response.isOk == true) Either.Right(response)
            else Either.Left(fetchError.detectErrorInSuccess(response.errorString ?: ""))
        } catch (exception: Exception) {
            sendPostParseError(
                exception,
                exception.message.orEmpty(),
                ENDPOINT_FIXED_POINTS_NEAREST
            )
            Either.Left(fetchError.detectError(exception))
        }
    }

    /**
     * Reads the response body from the same responseInterceptor instance that was added to the
     * client, so the report can include what the server sent for the failed call.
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

    /**
     * Every call creates a new OkHttpClient and Retrofit instance. Interceptors run in the order
     * they are added. If Retrofit rejects the URL as a base URL, baseUrl throws, and because this
     * runs inside the caller's try, the error becomes a Left.
     */
    private fun provideRetrofitZone(
        url: String
    ): ZonesApi {
        // This sets the level on the shared field, so logging stays off for every client built.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // All three timeouts are 60 seconds. The call timeout bounds the whole request, including
        // the time spent in interceptors.
        val okHttpClient = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Gson turns the response JSON into the DTO type that each ZonesApi method declares.
        val retrofitBuild = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofitBuild.create(ZonesApi::class.java)
    }


}
