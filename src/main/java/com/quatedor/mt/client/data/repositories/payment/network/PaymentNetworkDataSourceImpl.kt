/*
 * Implements the payment data source by building a fresh Retrofit client for each call against the
 * discovered base URL and mapping every outcome to Either. Each method follows the same path:
 * switch to the IO dispatcher, resolve the base URL, call PaymentApi and check the response's own
 * success flag where the method reads one. On any thrown exception it reports the error with the
 * raw response body, then converts the exception to a Failure. The logInterceptor and
 * responseInterceptor instances are shared by every client built here, so an error report reads
 * its body from that one shared responseInterceptor.
 */
package com.quatedor.mt.client.data.repositories.payment.network

import com.quatedor.mt.client.data.model.request.PayDebtRequestBody
import com.quatedor.mt.client.data.model.request.PostNewPaymentMethod
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.data.model.response.AddNewPaymentMethodDTO
import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.DebtDTO
import com.quatedor.mt.client.data.model.response.payment_methods.PaymentMethodsResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.SelectNewPaymentMethodsResponse
import com.quatedor.mt.client.data.model.response.payment_methods.SubscriptionsListForBuyDTO
import com.quatedor.mt.client.data.model.response.payment_methods.UserSubscriptionsListDTO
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

private const val ENDPOINT_SELECT="/profile/payment-methods"
private const val ENDPOINT_CARDS="/cards"
private const val ENDPOINT_LOAD="/profile/payment-methods"
private const val ENDPOINT_LOAD_SUBSCRIPTION = "/user_subscriptions"
private const val ENDPOINT_BUY_SUBSCRIPTION = "/user_subscriptions"
private const val ENDPOINT_ADD_CARD_REFERENCE = "/profile/info"
private const val ENDPOINT_DELETE = "/delete_payment_method"
private const val ENDPOINT_DEBT = "/debt"
private const val ENDPOINT_PAY_DEBT = "/pay_debt"

class PaymentNetworkDataSourceImpl @Inject constructor(
        private val discoveryRepository: DiscoveryRepository,
        private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        private val internetConnectionInterceptor: InternetConnectionInterceptor,
        private val ioDispatcher: CoroutineDispatcher,
        private val fetchError: FetchError,
        private val baseNetworkDataSource: BaseNetworkDataSource,
        private val responseInterceptor: ResponseInterceptor
) : PaymentNetworkDataSource {

    /**
     * One logging interceptor shared by every client built in provideRetrofitPayment; its level is
     * set to NONE on each build.
     */
    private val logInterceptor = HttpLoggingInterceptor()
    /**
     * withContext(ioDispatcher) moves the URL lookup, client build and request off the caller's
     * dispatcher; the last expression of the try or catch becomes the returned Either.
     */
    override suspend fun buySubscription(buySubscriptionRequestBody: BuySubscriptionRequestBody): Either<Failure, UserSubscriptionsListDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            // An empty discovered URL falls back to Constants.BASE_URL; a non-empty one is used as
            // is, so it must end with a slash or Retrofit's baseUrl throws
            // IllegalArgumentException, which the catch turns into a Failure.
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.buySubscription(buySubscriptionRequestBody)
            // Comparing with true treats a null isOk the same as false: both take the Left branch.
            if (data.isOk == true) {
                Either.Right(data)
            } else {
                // A null errorReason becomes an empty string before detectErrorInSuccess maps it
                // to a Failure.
                Either.Left(fetchError.detectErrorInSuccess(data.errorReason ?: ""))
            }
        } catch (exception: Exception) {
            // The request body's toString() goes into the report so the values sent can be seen
            // next to the raw response.
            sendPostParseError(
                exception,
                exception.message ?: "",
                "/user_subscriptions",
                buySubscriptionRequestBody.toString()
            )
            // The report is sent first, then detectError converts the exception into the returned
            // Failure.
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun loadUserSubscriptions(): Either<Failure, UserSubscriptionsListDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.loadUserSubscriptions()
            // Same null-as-failure check as buySubscription.
            if (data.isOk == true) {
                Either.Right(data)
            } else {
                Either.Left(fetchError.detectErrorInSuccess(data.errorReason ?: ""))
            }
        } catch (exception: Exception) {
            // Reported under the same label as buySubscription and loadSubscriptionsForBuy.
            sendPostParseError(exception, exception.message ?: "", "/user_subscriptions")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun payDebt(cardID: String): Either<Failure, PayDebtDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            // The card id is wrapped in a PayDebtRequestBody here; callers pass only the id.
            val data = api.payDebt(
                PayDebtRequestBody(cardID = cardID)
            )
            // Here isOk is read directly, while the error reason sits one level down under
            // data.data.
            if (data.isOk) {
                Either.Right(data)
            } else {
                Either.Left(fetchError.detectErrorInSuccess(data.data.errorReason ?: ""))
            }
        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/pay_debt")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun loadDebt(): Either<Failure, DebtDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.loadDebt()

            if (data.isOk) {
                Either.Right(data)
            } else {
                // A false isOk with a null errorReason yields detectErrorInSuccess with an empty
                // string.
                Either.Left(fetchError.detectErrorInSuccess(data.errorReason ?: ""))
            }

        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/debt")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun postNewPaymentMethod(isDefault:Boolean): Either<Failure, AddNewPaymentMethodDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.postNewPaymentMethod(PostNewPaymentMethod(isDefault))
            // This DTO reports success through isSuccess rather than isOk, and its errorReason
            // goes to detectErrorInSuccess without a null fallback.
            if (data.isSuccess) {
                Either.Right(data)
            } else {
                Either.Left(fetchError.detectErrorInSuccess(data.errorReason))
            }
        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/cards")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun deletePaymentMethod(cardId: String): Either<Failure, SimpleBooleanResponse> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            // The id is appended to the relative path, e.g. cardId 42 posts to cards/delete/42
            // under the base URL.
            val data = api.deletePaymentMethod("cards/delete/" + cardId)
            // Any parsed response is returned as Right; the SimpleBooleanResponse content is not
            // checked, so a false from the server still reaches the caller as success data.
            Either.Right(data)
        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/delete_payment_method")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun selectNewPaymentMethods(postSetNewPaymentMethod: PostSetNewPaymentMethod): Either<Failure, SelectNewPaymentMethodsResponse> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.selectNewPaymentMethods(postSetNewPaymentMethod)
            // No success flag is checked; only an exception produces a Left.
            Either.Right(data)
        } catch (exception: Exception) {
            sendPostParseError(
                exception,
                exception.message ?: "",
                "/profile/payment-methods",
                postSetNewPaymentMethod.toString()
            )
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun loadPaymentMethod(
        paymentMethodRequestBody: LoadPaymentMethodRequestBody?,
    ): Either<Failure, PaymentMethodsResponseDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            // Each query value is read with ?., so a null request body sends no card_id,
            // start_zone_id or finish_zone_id at all.
            val data = api.loadPaymentMethods(
                cardId = paymentMethodRequestBody?.cardId,
                startZoneId = paymentMethodRequestBody?.startZoneId,
                finishZoneId = paymentMethodRequestBody?.finishZoneId
            )
            if (data.isOk) {
                Either.Right(data)
            } else {
                // A failed response passes an empty reason, so detectErrorInSuccess always gets an
                // empty string from this method.
                Either.Left(fetchError.detectErrorInSuccess(""))
            }
        } catch (exception: Exception) {
            // For a null body, toString() on the nullable receiver gives the text null in the
            // report.
            sendPostParseError(
                exception, exception.message ?: "",
                "/profile/payment-methods",
                paymentMethodRequestBody.toString()
            )
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun addCardReference(cardReference: String): Either<Failure, UserProfileResponseDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            // The whole profile response is returned as Right without a status check.
            val data = api.addCardReference(cardReference)
            Either.Right(data)
        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/profile/info")
            Either.Left(fetchError.detectError(exception))
        }
    }

    override suspend fun loadSubscriptionsForBuy(): Either<Failure, SubscriptionsListForBuyDTO> = withContext(ioDispatcher) {
        try {
            var baseUrl = discoveryRepository.getBaseUrl()
            baseUrl = baseUrl.ifEmpty { Constants.BASE_URL }
            val api = provideRetrofitPayment(baseUrl)
            val data = api.loadSubscriptions()
            // Returned as Right without a status check; errors surface only as exceptions.
            Either.Right(data)

        } catch (exception: Exception) {
            sendPostParseError(exception, exception.message ?: "", "/user_subscriptions")
            Either.Left(fetchError.detectError(exception))
        }
    }

    // Reports a failed request together with the last raw response body.
    private suspend fun sendPostParseError(
            exception: Exception,
            exceptionMessage: String,
            endPoint: String,
            requestBody: String? = null
    ) {
        // The raw body is taken from the shared responseInterceptor at report time and passed with
        // the exception, message, endpoint label and optional request body to postParsingError.
        val rawResponseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(exception, exceptionMessage, endPoint, requestBody, rawResponseBody)
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call, so a change in the discovered
     * base URL takes effect on the next request with no cached client to replace.
     */
    private fun provideRetrofitPayment(url: String): PaymentApi {
        // Level NONE keeps the logging interceptor in the chain but makes it write nothing.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order added: authentication, logging, connectivity
        // check, then responseInterceptor, which is nearest the network and sees each response
        // first on its way back. Call, connect and read timeouts are each 60 seconds; the call
        // timeout bounds the whole call from start to finish.
        val okHttpClient = OkHttpClient().newBuilder()
                .addInterceptor(authenticationInterceptorRefreshToken)
                .addInterceptor(logInterceptor)
                .addInterceptor(internetConnectionInterceptor)
                .addInterceptor(responseInterceptor)
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        // GsonConverterFactory serialises the @Body objects and parses each response into its DTO
        // type; create returns a proxy that implements PaymentApi.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi::class.java)
    }
}
