/*
 * Runs each authentication call through AuthApi on the injected I/O dispatcher and turns the
 * outcome into an Either. A returned body becomes Right, or Left through FetchError where an
 * isSuccess flag is checked. A thrown exception is first reported to BaseNetworkDataSource under
 * its endpoint label and then mapped to a Failure.
 */
package com.quatedor.mt.client.data.repositories.authorization.network

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostRefreshTokens
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.model.response.PostPhoneNumberResponseDTO
import com.quatedor.mt.client.data.model.response.TokensDTO
import com.quatedor.mt.client.data.repositories.authorization.AuthApi
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.FetchError

import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * These paths only label error reports; the requests themselves go through AuthApi.
 */
private const val ENDPOINT_AUTH_REQUEST = "/auth/request"
private const val ENDPOINT_AUTH_TOKENS = "/auth/tokens"
private const val ENDPOINT_AUTH_REFRESH_TOKEN = "/auth/refresh_token"
private const val ENDPOINT_AUTH_LOGOUT = "/auth/logout"

private const val APP_NAME = "chelnok_passenger"

class AuthNetworkDataSourceImpl @Inject constructor(
    private val authApi: AuthApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError,
    private val baseNetworkDataSource: BaseNetworkDataSource
) : AuthNetworkDataSource {

    /**
     * Only this call sends the user agent, puts the request body text in the error report, and
     * maps exceptions with FetchError.detectError rather than the local detectError.
     */
    override suspend fun postPhoneNumber(postPhoneNumberRequestBody: PostPhoneNumberRequestBody): Either<Failure, PostPhoneNumberResponseDTO> {
        return withContext(ioDispatcher) {
            try {
                authApi.postPhoneNumber(
                    createUserAgent(),
                    postPhoneNumberRequestBody
                ).let {
                    // A response can arrive without an exception and still report failure through
                    // isSuccess; its errorString then goes to FetchError.
                    if (it.isSuccess) {
                        Either.Right(it)
                    } else Either.Left(fetchError.detectErrorInSuccess(it.errorString))
                }
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", ENDPOINT_AUTH_REQUEST, postPhoneNumberRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }
    }

    override suspend fun getToken(postSmsCodeRequestBody: PostSmsCodeRequestBody): Either<Failure, TokensDTO> {
        return withContext(ioDispatcher) {
            try {
                // There is no isSuccess check here, so any returned TokensDTO counts as success.
                Either.Right(authApi.postSmsCode(postSmsCodeRequestBody))
            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", ENDPOINT_AUTH_TOKENS)
                Either.Left(detectError(e))
            }
        }
    }

    override suspend fun refreshTokens(postRefreshTokens: PostRefreshTokens): Either<Failure, TokensDTO> {
        return withContext(ioDispatcher) {
            try {
                val result = authApi.refreshTokens(postRefreshTokens)
                if (!result.isSuccess) {
                    // A missing errorReason becomes an empty string before FetchError sees it.
                    Either.Left(fetchError.detectErrorInSuccess(result.errorReason ?: ""))
                } else {
                    Either.Right(result)
                }

            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", ENDPOINT_AUTH_REFRESH_TOKEN)
                Either.Left(detectError(e))
            }
        }
    }

    /**
     * requestBody stays null unless the caller passes one, and only postPhoneNumber does.
     */
    private suspend fun sendPostParseError(
        exception: Exception,
        exceptionMessage: String,
        endPoint: String,
        requestBody: String? = null
    ) {
        baseNetworkDataSource.postParsingError(
            exception,
            exceptionMessage,
            endPoint,
            requestBody
        )
    }

    override suspend fun logout(token: String): Either<Failure, Boolean> {
        return withContext(ioDispatcher) {
            try {
                // The result of logOut is ignored, so finishing without an exception gives
                // Right(true).
                authApi.logOut(token)
                Either.Right(true)
            } catch (e: Exception) {
                sendPostParseError(
                    e,
                    e.message ?: "",
                    ENDPOINT_AUTH_LOGOUT
                )
                Either.Left(detectError(e))
            }
        }
    }

    /**
     * Checks types in order: HTTP errors go to detectHttpError, an unresolved host means no
     * connection, cancellation gives Failure.None, and everything else not matched becomes
     * ServerError.
     */
    private suspend fun detectError(exception: Exception): Failure {
        return when (exception) {
            is HttpException -> detectHttpError(exception)
            is UnknownHostException -> Failure.NetworkConnection
            is CancellationException -> Failure.None
            is InterruptedIOException -> {
                // A timeout caused by a SocketException counts as a connection problem; one with
                // no cause or another cause becomes ServerError.
                val cause = exception.cause
                when (cause) {
                    is SocketException -> Failure.NetworkConnection
                    else -> Failure.ServerError
                }
            }
            else -> Failure.ServerError
        }
    }

    /**
     * For example, 422 yields DataIsNotValid, while 401 or 500 yield ServerError.
     */
    private fun detectHttpError(error: HttpException): Failure {
        return when (error.code()) {
            422 -> Failure.DataIsNotValid
            else -> Failure.ServerError
        }
    }

    /**
     * Gives for example "V33 <APP_NAME> V1.2"; if the package lookup fails, the string ends in a
     * bare "V". The non-null assertion throws when App.instance is unset.
     */
    private fun createUserAgent(): String {
        val version = Build.VERSION.SDK_INT
        var pInfo: PackageInfo? = null
        try {
            pInfo = App.instance!!.packageManager.getPackageInfo(App.instance!!.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val versionName: String? = pInfo?.versionName
        return "V$version $APP_NAME V${versionName ?: ""}"
    }
}
