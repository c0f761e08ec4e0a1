/*
 * Runs the order-creation requests on the IO dispatcher and turns every outcome into an Either.
 * For each call it reads the base URL from DiscoveryRepository, using Constants.BASE_URL when that
 * value is empty. It then builds a fresh Retrofit client and invokes the matching CreatingOrderAPI
 * method. A reply whose isSuccess flag is true becomes Right; otherwise FetchError or a fixed
 * Failure supplies the Left. An exception is first reported through BaseNetworkDataSource together
 * with the response body held by ResponseInterceptor, and then mapped by FetchError.detectError.
 */
package com.quatedor.mt.client.data.repositories.creating_order

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.data.model.response.MakeOrderResponseDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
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

private const val ENDPOINT_REQUEST = "/order/request"
private const val ENDPOINT_ETA = "/order/eta"
private const val ENDPOINT_MAKE_ORDER = "/order/book"
private const val ENDPOINT_LOAD_HIKING_ROUTE = "/order/walking-route"

class CreatingOrderNetworkDataSourceImpl @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor
) : CreatingOrderNetworkDataSource {

    /**
     * One logging interceptor is shared by every client built here. Its level stays at NONE, so
     * nothing is logged.
     */
    private val logInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * When the server gives no errorReason, an empty string is passed to FetchError to choose the
     * Failure.
     */
    override suspend fun loadEta(etaRequestBody: EtaRequestBody): Either<Failure, EtaModelDTO> {
        return withContext(ioDispatcher) {
            try {
                // The base URL is looked up again on every call, so a changed discovery result
                // applies to the next request.
                val response = discoveryRepository.getBaseUrl().let { url ->
                    provideRetrofitCreatingOrder(url.ifEmpty { Constants.BASE_URL }).loadEta(etaRequestBody)
                }

                // Comparing with true sends both false and null to the Left branch.
                if(response.isSuccess == true) {
                    Either.Right(response)
                } else Either.Left(fetchError.detectErrorInSuccess(response.errorReason ?: ""))
            } catch (ex: Exception) {
                // The report names the literal endpoint and the request's toString, so the failed
                // call can be identified.
                sendPostParseError(exception = ex, exceptionMessage = ex.message ?: "", endPoint = "/order/eta", requestBody = etaRequestBody.toString())
                Either.Left(fetchError.detectError(ex))
            }
        }
    }


    override suspend fun loadRouteList(findRoutesRequestBody: FindRoutesRequestBody): Either<Failure, FoundRoutesModelDTO> {
        return withContext(ioDispatcher) {
            val endPoint = "/order/request"
            try {
                val response = discoveryRepository.getBaseUrl().let { url ->
                    provideRetrofitCreatingOrder(url.ifEmpty { Constants.BASE_URL }).loadRouteList(findRoutesRequestBody)
                }
                if(response.isSuccess == true) {
                    // A null data or null costsList makes this comparison false, so such a reply
                    // still counts as Right. For example, costsList of size 0 gives
                    // Left(RoutesListIsEmpty), size 3 gives Right, and data null gives Right.
                    val isEmptyList = response.data?.costsList?.isEmpty() == true
                    if(isEmptyList) {
                        Either.Left(Failure.RoutesListIsEmpty)
                    } else {
                        Either.Right(response)
                    }
                } else Either.Left(fetchError.detectErrorInSuccess(response.errorReason ?: ""))
            } catch (ex: Exception) {
                sendPostParseError(exception = ex, exceptionMessage = ex.message ?: "", endPoint = endPoint, requestBody = findRoutesRequestBody.toString())
                Either.Left(fetchError.detectError(ex))
            }
        }
    }

    override suspend fun loadHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, FoundHikingRouteDTO> {
        return withContext(ioDispatcher) {
            val endPoint = "/order/walking-route"
            try {
                val response = discoveryRepository.getBaseUrl().let { url ->
                    provideRetrofitCreatingOrder(url.ifEmpty { Constants.BASE_URL }).loadHikingRoute(loadHikingRouteRequestBody)
                }
                // Here any unsuccessful reply maps to FailedToBuildRoute, and errorReason is not
                // consulted.
                if(response.isSuccess) {
                    Either.Right(response)
                } else Either.Left(Failure.FailedToBuildRoute)
            } catch (ex: Exception) {
                sendPostParseError(exception = ex, exceptionMessage = ex.message ?: "", endPoint = endPoint, requestBody = loadHikingRouteRequestBody.toString())
                Either.Left(fetchError.detectError(ex))
            }
        }
    }

    override suspend fun bookOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, MakeOrderResponseDTO> {
        return withContext(ioDispatcher) {
            val endPoint = "/order/book"
            try {
                val response = discoveryRepository.getBaseUrl().let { url ->
                    provideRetrofitCreatingOrder(url.ifEmpty { Constants.BASE_URL }).bookOrder(makeOrderRequestBody)
                }
                // Unlike loadEta and loadRouteList, errorReason is passed to detectErrorInSuccess
                // without an empty-string default.
                if(response.isSuccess) {
                    Either.Right(response)

                } else Either.Left(fetchError.detectErrorInSuccess(response.errorReason))
            } catch (ex: Exception) {
                sendPostParseError(exception = ex, exceptionMessage = ex.message ?: "",  endPoint = endPoint, requestBody = makeOrderRequestBody.toString())

                Either.Left(fetchError.detectError(ex))
            }
        }
    }

    /**
     * Runs inside each catch block, so the Left is returned only after posting finishes. The
     * response body comes from ResponseInterceptor, not from the exception.
     */
    private suspend fun sendPostParseError(exception: Exception, exceptionMessage: String, endPoint: String, requestBody: String? = null) {
        // ResponseInterceptor is added to every client built here, so this is state it recorded
        // while handling a response.
        val responseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(exception = exception, exceptionMessage = exceptionMessage, endPoint = endPoint,
            requestBody = requestBody, responseBody = responseBody)
    }

    private fun provideRetrofitCreatingOrder(url: String): CreatingOrderAPI {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // OkHttp runs application interceptors in the order they were added, here the token
        // interceptor, logging, connection check and response capture. The call, connect and read
        // timeouts are each 30 seconds.
        val client = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends with a slash.
        // That exception happens inside each caller's try, so it becomes a Left.
        return Retrofit.Builder().client(client).baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(CreatingOrderAPI::class.java)
    }

}
