/*
 * Runs the profile requests (update email and name, load the profile, add a card reference, delete
 * the profile) on the IO dispatcher and wraps each result in Either. Every call takes its base URL
 * from the stored city's apiAddress and builds a new ProfileApi through provideRetrofitProfile. On
 * any exception, the call first reports it with the endpoint label and the captured response body
 * through sendPostParseError. It then maps the exception to a Failure with detectError, which
 * hands HTTP errors to detectHttpError.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.Constants

import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * In this class these paths serve only as labels in error reports passed to sendPostParseError.
 */
private const val ENDPOINT_LOAD = "/profile/info"
private const val ENDPOINT_UPDATE = "/profile/update"
private const val ENDPOINT_ADD_CARD_REFERENCE = "/profile/info"
private const val ENDPOINT_DELETE = "/profile/delete"

class ProfileNetworkDataSourceImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val discoveryPreferences: DiscoveryPreferences,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor,
) : ProfileNetworkDataSource{
    /**
     * This one instance is shared by every client built in provideRetrofitProfile, and its level
     * is set to NONE on each build.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    override suspend fun saveNewEmailAndName(requestBody: Any):  Either<Failure, SimpleBooleanResponse> = withContext(ioDispatcher) {
        return@withContext try {
            // An empty apiAddress falls back to Constants.BASE_URL; a non-empty one is used
            // unchanged. The Retrofit build happens inside the try, so an invalid URL is also
            // caught and reported.
            val baseURL = discoveryPreferences.getCity().apiAddress.ifEmpty { Constants.BASE_URL }
            val response = provideRetrofitProfile(baseURL).saveEmailAndName(requestBody)
            Either.Right(response)

        } catch (e: Exception) {
            // Only this call includes a request body in the report, rendered with toString().
            sendPostParseError(e, e.message ?: "", ENDPOINT_UPDATE, requestBody.toString())
            Either.Left(detectError(e))
        }
    }

    override suspend fun loadUserProfile():  Either<Failure, UserProfileResponseDTO> = withContext(ioDispatcher) {
        return@withContext try {
            val baseURL = discoveryPreferences.getCity().apiAddress.ifEmpty { Constants.BASE_URL }
            val response = provideRetrofitProfile(baseURL).getUserProfile()
            Either.Right(response)
        } catch (e: Exception) {
            sendPostParseError(e, e.message ?: "", ENDPOINT_LOAD)
            Either.Left(detectError(e))
        }
    }

    override suspend fun addCardReference(cardReference: String):  Either<Failure, UserProfileResponseDTO> = withContext(ioDispatcher) {
        return@withContext try {
            val baseURL = discoveryPreferences.getCity().apiAddress.ifEmpty { Constants.BASE_URL }
            val response = provideRetrofitProfile(baseURL).addCardReference(cardReference)
            Either.Right(response)
        } catch (e: Exception) {
            sendPostParseError(e, e.message ?: "",ENDPOINT_ADD_CARD_REFERENCE )
            Either.Left(detectError(e))
        }
    }

    override suspend fun deleteProfile():  Either<Failure, Boolean> = withContext(ioDispatcher){
        return@withContext try {
            val baseURL = discoveryPreferences.getCity().apiAddress.ifEmpty { Constants.BASE_URL }
            // The API result is ignored, so success means only that no exception was thrown, which
            // yields Right(true).
            provideRetrofitProfile(baseURL).deleteProfile()
            Either.Right(true)
        } catch (e: Exception) {
            sendPostParseError(e, e.message ?: "",ENDPOINT_DELETE )
            Either.Left(detectError(e))
        }
    }


    private suspend fun sendPostParseError(
        exception: Exception,
        exceptionMessage: String,
        endPoint: String,
        requestBody: String? = null
    ) {
        // The body comes from responseInterceptor, which is also added to each client built below.
        val responseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(
            exception = exception,
            exceptionMessage = exceptionMessage,
            endPoint = endPoint,
            requestBody = requestBody,
            responseBody = responseBody
        )
    }

    /*----------------------ERRORS-------------------------*/
    private suspend fun detectError(exception: Exception): Failure {
        // A timeout is an InterruptedIOException that is not matched earlier, so it reaches the
        // cause check below. Cancellation maps to Failure.None instead of being rethrown.
        return when (exception) {
            is HttpException -> detectHttpError(error = exception)
            is UnknownHostException -> Failure.NetworkConnection
            is CancellationException -> Failure.None
            is InterruptedIOException -> {
                // For example, an interrupted read whose cause is a SocketException becomes
                // NetworkConnection, while one with no cause becomes ServerError.
                when (exception.cause) {
                    is SocketException -> Failure.NetworkConnection
                    else -> Failure.ServerError
                }
            }
            else -> Failure.ServerError
        }
    }

    private suspend fun detectHttpError(error: HttpException): Failure {
        // For example, 401 becomes NeedRefreshToken, 422 becomes DataIsNotValid, and 404 or 500
        // fall through to ServerError.
        return when (error.code()) {
            401 -> Failure.NeedRefreshToken
            422 -> Failure.DataIsNotValid
            else -> Failure.ServerError
        }
    }


    /*---------AUTHENTICATED RETROFIT-------------------*/
    private fun provideRetrofitProfile(url: String): ProfileApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Each request gets a fresh client whose interceptors run in the order added: token
        // refresh, logging, connection check, then response capture. The call timeout of 60
        // seconds bounds the whole call, while the connect and read timeouts each bound a single
        // phase.
        val client = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()

        // Retrofit's baseUrl throws IllegalArgumentException when the URL has a path that does not
        // end in "/". The callers catch that, so it becomes ServerError.
        return  Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ProfileApi::class.java)
    }
}
