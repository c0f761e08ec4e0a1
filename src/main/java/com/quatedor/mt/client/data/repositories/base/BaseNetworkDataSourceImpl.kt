/*
 * Sends a diagnostic report to the server when a response could not be parsed. postParsingError
 * switches to the IO dispatcher and first filters the exception with isParsingErrorException. It
 * then builds a pretty-printed JSON description, appends the raw request and response bodies, and
 * posts the text through a freshly built client aimed at the discovered base URL. Every outcome
 * returns as Either: Right only when the server answers isSuccess, otherwise a Left from
 * FetchError, including for thrown exceptions.
 */
package com.quatedor.mt.client.data.repositories.base

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.quatedor.mt.client.BuildConfig
import com.quatedor.mt.client.data.model.request.ParsingErrorRequestBody
import com.quatedor.mt.client.data.model.request.ParsingErrorString
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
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
import org.json.JSONException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseNetworkDataSourceImpl @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError
) : BaseNetworkDataSource {

    /**
     * A single logging interceptor is shared by every client built in provideRetrofitBase. Its
     * level stays NONE, so nothing is logged.
     */
    private val logInterceptor = HttpLoggingInterceptor()
    private val gsonBuilder: GsonBuilder = GsonBuilder().setPrettyPrinting()

    init {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
    }

    override suspend fun postParsingError(
        exception: Exception,
        exceptionMessage: String?,
        endPoint: String,
        requestBody: String?,
        responseBody: String?
    ): Either<Failure, SimpleBooleanResponse> {
        return withContext(ioDispatcher) {
            try {
                // Only parse-type exceptions are reported. Any other exception returns a Left
                // without a network call.
                if (isParsingErrorException(exception, exceptionMessage)) {
                    // An empty discovered URL falls back to Constants.BASE_URL, and the same URL
                    // is written into the report as the server address.
                    val url = discoveryRepository.getBaseUrl().takeIf { it.isNotEmpty() } ?: Constants.BASE_URL
                    // When the exception has no cause, the Kotlin null-safe toString passes the
                    // text "null" as exceptionCause.
                    val requestBodyString = getRequestBodyString(
                        getParseErrorRequestBodyString(
                            url = url,
                            exception = exceptionMessage,
                            endPoint = endPoint,
                            exceptionCause = exception.cause.toString()
                        ),
                        requestBody,
                        responseBody
                    )

                    // A new OkHttp client and Retrofit instance are built for every report sent.
                    val response =
                        provideRetrofitBase(url).postParsingError(ParsingErrorString(requestBodyString))

                    // The HTTP call succeeded here, but a false isSuccess is still turned into a
                    // Left, with an empty string passed to detectErrorInSuccess.
                    if (response.isSuccess) {
                        return@withContext Either.Right(response)
                    } else {
                        return@withContext Either.Left(
                            fetchError.detectErrorInSuccess("")
                        )
                    }
                } else {
                    return@withContext Either.Left(fetchError.detectErrorInSuccess(""))
                }
            } catch (e: Exception) {
                // Failures from URL discovery, JSON serialization or the call itself are mapped by
                // detectError instead of propagating to the caller.
                return@withContext Either.Left(fetchError.detectError(e))
            }
        }
    }

    /**
     * For the listed exception types, the report is skipped only when the message is exactly
     * "timeout". For example, a NumberFormatException with message "timeout" gives false, while
     * one with message "For input string: x" gives true. A null message also gives true.
     */
    private fun isParsingErrorException(exception: Exception, exceptionMessage: String?) = when (exception) {
        is MalformedJsonException,
        is JsonParseException,
        is NumberFormatException,
        is NullPointerException,
        is JSONException -> { exceptionMessage != "timeout" }
        else -> false
    }

    /**
     * The result is the JSON line, then "RequestBody: ..." and "ResponseBody: ..." on separate
     * lines. Null bodies appear as the text "null". A null JSON string just drops the first line.
     */
    private fun getRequestBodyString(
        parseErrorRequestBodyString: String?,
        requestBody: String?,
        responseBody: String?
    ) =
        StringBuilder()
            .apply {
                if (parseErrorRequestBodyString != null)
                    append("$parseErrorRequestBodyString\n")
            }
            .append("RequestBody: $requestBody")
            .append("\n")
            .append("ResponseBody: $responseBody")
            .toString()

    /**
     * A new Gson instance is created from the shared pretty-printing builder on each call. The
     * platform is fixed to "ANDROID", and the version comes from BuildConfig.VERSION_NAME.
     */
    private fun getParseErrorRequestBodyString(
        url: String,
        exception: String?,
        endPoint: String,
        exceptionCause: String
    ) = gsonBuilder.create().toJson(
        ParsingErrorRequestBody(
            serverAddress = url,
            versionNumber = BuildConfig.VERSION_NAME,
            exception = exception,
            platform = "ANDROID",
            endPoint = endPoint,
            exceptionCause = exceptionCause
        )
    )

    /**
     * Interceptors run in the order added: authentication, then logging, then the connection
     * check. The call, connect and read timeouts are each 30 seconds.
     */
    private fun provideRetrofitBase(url: String): BaseApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return Retrofit.Builder().client(
            OkHttpClient()
                .newBuilder()
                .addInterceptor(authenticationInterceptorRefreshToken)
                .addInterceptor(logInterceptor)
                .addInterceptor(internetConnectionInterceptor)
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        ).baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(BaseApi::class.java)
    }
}
