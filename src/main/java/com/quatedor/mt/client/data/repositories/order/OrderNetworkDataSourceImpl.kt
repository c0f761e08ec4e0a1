/*
 * Sends the client's order-related HTTP calls (route search, ETA, slots, booking, cancellation,
 * history, feedback) and wraps each outcome as Either, with Failure on the left and the parsed DTO
 * on the right. Each public call switches to the IO dispatcher and picks a host: the discovered
 * base URL with a constant fallback, or, for calls tied to one order, the host stored on that
 * order. It then builds a fresh Retrofit OrderApi through provideRetrofitOrder. A response whose
 * success flag is not set is mapped by fetchError. Any thrown exception is first reported through
 * sendPostParseError, using the response body captured by the shared responseInterceptor, and only
 * then mapped to a Failure.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesInTariffRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.data.model.response.CurrentOrdersDTO
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.data.model.response.MakeOrderResponseDTO
import com.quatedor.mt.client.data.model.response.OrderDTO
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.order.OrdersHistoryListDTO
import com.quatedor.mt.client.data.model.response.order.ScheduleSlotsDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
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

/**
 * Implements OrderNetworkDataSource. The injected interceptors are shared by every client that
 * provideRetrofitOrder builds, so responseInterceptor's last captured body is what
 * sendPostParseError reports.
 */
class OrderNetworkDataSourceImpl @Inject constructor(
    val discoveryRepository: DiscoveryRepository,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val ioDispatcher: CoroutineDispatcher,
    val fetchError: FetchError,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor
) : OrderNetworkDataSource {

    /**
     * One logging interceptor instance is reused by every client built in provideRetrofitOrder, so
     * its level applies to all of them.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    init {
        // At Level.NONE, HttpLoggingInterceptor logs nothing about requests or responses.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * The result is Right only when the response's isSuccess flag is set. Otherwise
     * detectErrorInSuccess gets an empty reason, because this response type is not read for an
     * errorReason here.
     */
    override suspend fun postFeedback(body: FeedbackRequestBody): Either<Failure, SimpleBooleanResponse> {
        return withContext(ioDispatcher) {
            try {
                // If discovery has no saved host (an empty string), the constant BASE_URL is used
                // instead. Most calls below repeat this lookup on every request.
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork = provideRetrofitOrder(url).postFeedback(body)
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                // The failure is reported with the endpoint label and the request body's toString
                // before the exception is mapped. An exception with a null message is reported
                // with an empty message.
                sendPostParseError(e, e.message ?: "", "/feedback", body.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Comparing with true means only an explicit true gives Right; any other value of isSuccess
     * falls through to detectErrorInSuccess with the server's errorReason, or an empty string if
     * that is null.
     */
    override suspend fun loadEta(etaRequestBody: EtaRequestBody): Either<Failure, EtaModelDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork = provideRetrofitOrder(url).loadEta(etaRequestBody)
                if (responseNetwork.isSuccess == true)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason ?: ""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/eta", etaRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Schedule slots report success through isOk rather than isSuccess. The same rule applies:
     * anything other than true is turned into a Failure using errorReason.
     */
    override suspend fun loadScheduleSlots(scheduleSlotsRequestBody: ScheduleSlotsRequestBody): Either<Failure, ScheduleSlotsDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork = provideRetrofitOrder(url).loadScheduleSlots(scheduleSlotsRequestBody)
                if (responseNetwork.isOk == true)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason ?: ""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/slots", scheduleSlotsRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Overload for a plain route search. Kotlin picks between this and the tariff variant at
     * compile time by the body's type.
     */
    override suspend fun loadRouteList(findRoutesRequestBody: FindRoutesRequestBody): Either<Failure, FoundRoutesModelDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).loadRoute(
                        findRoutesRequestBody
                    )
                if (responseNetwork.isSuccess == true)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason ?: ""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/request", findRoutesRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Tariff-restricted route search. It shares the "/order/request" label with the plain search,
     * so reported errors can only be told apart by the request text.
     */
    override suspend fun loadRouteList(findRoutesRequestBody: FindRoutesInTariffRequestBody): Either<Failure, FoundRoutesModelDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).loadRoute(
                        findRoutesRequestBody
                    )
                if (responseNetwork.isSuccess == true)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason ?: ""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/request", findRoutesRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * A response without isSuccess becomes the fixed Failure.FailedToBuildRoute instead of going
     * through fetchError. Only thrown exceptions are mapped by detectError.
     */
    override suspend fun loadHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, FoundHikingRouteDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).loadHikingRoute(
                        loadHikingRouteRequestBody
                    )
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(Failure.FailedToBuildRoute)
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/walking-route", loadHikingRouteRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Places a booking on the discovered base host. When the server says no, its errorReason is
     * passed as is to detectErrorInSuccess.
     */
    override suspend fun makeOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, MakeOrderResponseDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).makeOrder(makeOrderRequestBody)
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/book", makeOrderRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Pre-booking follows the same flow as makeOrder and returns the same response type, but calls
     * its own endpoint and uses its own error label.
     */
    override suspend fun makePreBooking(makePrebookingRequestBody: MakePrebookingRequestBody): Either<Failure, MakeOrderResponseDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).makePreBooking(makePrebookingRequestBody)
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(responseNetwork.errorReason))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/prebooking", makePrebookingRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * The host comes from getUrl, which may also change the saved base URL as a side effect. No
     * success flag is checked, so any response that parses becomes Right.
     */
    override suspend fun loadOrderById(activeOrderInfo: ActiveOrderInfo): Either<Failure, OrderDTO> {
        return withContext(ioDispatcher) {
            try {
                val url = getUrl(activeOrderInfo.orderId)
                val responseNetwork =
                    provideRetrofitOrder(url).loadOrderById(activeOrderInfo.orderId)
                Either.Right(responseNetwork)
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order", activeOrderInfo.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Compares the current effective host, saved or fallback, with the order's host. For example,
     * a saved host A and an order host B give true.
     */
    private suspend fun isDifferentApiUrl(orderApiUrl: String): Boolean {
        val url = (discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL })
        return url != orderApiUrl
    }

    // Picks the API host the order was placed on, switching the saved host if it differs
    suspend fun getUrl(orderId: String): String {
        // Looks the order up in the app-wide current-orders list. If the app instance, the list or
        // the order is missing, the host becomes "".
        val orderApiUrl =
            App.instance?.currentOrders?.orders?.firstOrNull { it.orderId == orderId }?.apiUrl ?: ""
        // A second scan of the same list fetches the status; a missing order leaves it null.
        val orderStatus =
            App.instance?.currentOrders?.orders?.firstOrNull { it.orderId == orderId }?.orderStatus
        // The cases are tried in order, so a booked order is handled before any host comparison is
        // made.
        return when {
            orderStatus == "booked" -> {
                // For a booked order, its own host is returned as is, and the saved base URL is
                // left alone.
                orderApiUrl
            }

            // The order lives on another host, for example saved A and order B. B is saved first
            // so that later calls that read getBaseUrl also go to B, and then B is returned.
            isDifferentApiUrl(orderApiUrl) && orderApiUrl.isNotEmpty() -> {
                discoveryRepository.saveUrl(orderApiUrl)
                orderApiUrl
            }

            else -> {
                // The hosts match, or the order has no host, so the effective base URL is used as
                // usual.
                discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
            }
        }
    }

    /**
     * This response marks success with a field named success. There is no request body, so no
     * request text goes with the error report.
     */
    override suspend fun loadCurrentOrders(): Either<Failure, CurrentOrdersDTO> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).loadCurrentOrders()
                if (responseNetwork.success)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/all-current")
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Posts a boarding request to the discovered base host. A negative flag yields
     * detectErrorInSuccess with an empty reason.
     */
    override suspend fun postOrderBoard(postOrderBoardRequestBody: PostOrderBoardRequestBody): Either<Failure, SimpleBooleanResponse> {
        return withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).postOrderBoard(postOrderBoardRequestBody)
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/board", postOrderBoardRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * globalId is used as the orderId key in getUrl, so a cancellation goes to the host recorded
     * for that order. This can also switch the saved host.
     */
    override suspend fun postCancelOrder(cancelOrderRequestBody: CancelOrderRequestBody): Either<Failure, SimpleBooleanResponse> {
        return withContext(ioDispatcher) {
            try {
                val url = getUrl(cancelOrderRequestBody.globalId)
                val responseNetwork =
                    provideRetrofitOrder(url).postCancelOrder(cancelOrderRequestBody)
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/cancel", cancelOrderRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Sends the request with no body to the discovered base host. It reuses the "/order/request"
     * label that the route searches report under.
     */
    override suspend fun deleteOrderRequest(): Either<Failure, SimpleBooleanResponse> {
        return (withContext(ioDispatcher) {
            try {
                val url =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val responseNetwork =
                    provideRetrofitOrder(url).deleteOrderRequest()
                if (responseNetwork.isSuccess)
                    Either.Right(responseNetwork)
                else
                    Either.Left(fetchError.detectErrorInSuccess(""))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/request")
                Either.Left(fetchError.detectError(e))
            }
        })
    }

    /**
     * url, when given, is the order's own host and replaces the discovered base URL.
     */
    override suspend fun loadOrdersHistory(url: String?): Either<Failure, OrdersHistoryListDTO> {
        return withContext(ioDispatcher) {
            try {
                val baseUrl =
                    discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                // A non-null url overrides the discovered host; the base URL is still read first
                // even when it goes unused. No success flag is checked, so any parsed body is
                // returned as Right.
                val responseNetwork =
                    provideRetrofitOrder(url ?: baseUrl).loadOrdersHistory()
                Either.Right(responseNetwork)
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", "/order/history")
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * Pairs the failure with the last response body seen by responseInterceptor and hands
     * everything to baseNetworkDataSource.postParsingError. requestInput defaults to null for
     * calls that send no body.
     */
    suspend fun sendPostParseError(
        e: Exception,
        message: String,
        url: String,
        requestInput: String? = null
    ) {
        // This reads whatever body the shared interceptor captured most recently; for an exception
        // raised before any response arrived, this may come from an earlier call.
        val responseOutput = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(e, message, url, requestInput, responseOutput)
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. It is called inside each
     * caller's try block, so a bad host (empty, malformed, or with a path not ending in "/", which
     * Retrofit rejects) becomes a Failure instead of escaping.
     */
    fun provideRetrofitOrder(url: String): OrderApi {
        // Sets the shared logger back to NONE before it is attached, whatever level it held
        // before.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val defaultHttpClient = OkHttpClient()

        val httpClient = defaultHttpClient.newBuilder().let {
            // OkHttp runs application interceptors in the order they are added: token refresh
            // first, then logging, the connection check, and last the response capture. The
            // response capture therefore sees the response nearest the network among these four.
            it.addInterceptor(authenticationInterceptorRefreshToken)
            it.addInterceptor(logInterceptor)
            it.addInterceptor(internetConnectionInterceptor)
            it.addInterceptor(responseInterceptor)
            // The call timeout caps the whole call at 30 seconds, including retries and redirects.
            // The connect and read timeouts each cap one phase at 30 seconds.
            it.callTimeout(30, TimeUnit.SECONDS)
            it.connectTimeout(30, TimeUnit.SECONDS)
            it.readTimeout(30, TimeUnit.SECONDS)
        }.build()


        // The Gson converter turns JSON bodies into the DTO types. A body that does not match
        // throws, which reaches the callers' catch blocks and is reported as a parsing error.
        val retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit builds an OrderApi proxy whose suspend methods carry out the HTTP calls through
        // the client built above.
        return retrofit.create(OrderApi::class.java)
    }

}
