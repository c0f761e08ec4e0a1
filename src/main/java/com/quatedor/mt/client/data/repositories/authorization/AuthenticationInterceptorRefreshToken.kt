/*
 * Adds authorization, request-id and user-agent headers to outgoing requests, except
 * token-exchange calls, and recovers from 401 or 403 answers. On a rejected status, the tokens are
 * refreshed synchronously through a separate auth Retrofit instance and stored in
 * AuthPreferencesDataSource. The original request is then replayed with the new access token. If
 * the refresh is skipped or fails, the rejected response is passed back unchanged.
 */
package com.quatedor.mt.client.data.repositories.authorization

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.quatedor.mt.client.data.model.request.PostRefreshTokens
import com.quatedor.mt.client.data.model.response.TokensDTO
import com.quatedor.mt.client.data.repositories.authorization.network.RetrofitBuilder
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.Constants
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val AUTH_TOKENS_PATH = "auth/tokens"
private const val APP_NAME = "chelnok_passenger"
private const val HEADER_HTTP_REQUEST_AUTHORIZATION = "Authorization"
private const val HEADER_HTTP_REQUEST_REQUEST_ID = "x-request-id"
private const val HEADER_HTTP_USER_AGENT = "User-Agent"

class AuthenticationInterceptorRefreshToken @Inject constructor(
    private val context: Context,
    private val retrofitBuilder: RetrofitBuilder,
    private val authPreferencesDataSource: AuthPreferencesDataSource
): Interceptor {
    // On 401/403 the tokens are refreshed and the request is sent once more
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only one intercept call on this instance runs at a time, so parallel requests that hit
        // 401 refresh the tokens one after another.
        synchronized(this) {
            val request =  chain.request()
            // The undecorated request is kept so the retry can build fresh headers from it without
            // duplicating these ones.
            val response = chain.proceed(request(request))
            return when(response.code) {
                401, 403 -> refreshTokens(response, request, chain)
                else -> response
            }
        }
    }

    private fun request(originalRequest: Request): Request {
        // Any URL containing auth/tokens, such as the SMS-code exchange, goes out without the
        // added headers.
        return if (!isOauthRequest(originalRequest.url.toString())) {
            originalRequest.newBuilder()
                .addHeader(HEADER_HTTP_REQUEST_AUTHORIZATION, "Bearer ${authPreferencesDataSource.getAccessToken()}")
                .addHeader(HEADER_HTTP_REQUEST_REQUEST_ID, createRequestId())
                .addHeader(HEADER_HTTP_USER_AGENT, createUserAgent())
                .build()
        } else originalRequest
    }

    private fun isOauthRequest(requestUrl: String): Boolean =
        requestUrl.contains(AUTH_TOKENS_PATH)

    private fun createRequestId(): String {
        val requestIdBytes = (System.currentTimeMillis().toString() + Random(Long.MAX_VALUE).toString()).toByteArray()
        // NO_WRAP keeps the encoded id on one line, as a header value needs.
        return Base64.encodeToString(requestIdBytes, Base64.NO_WRAP)
    }

   /**
    * runBlocking lets the suspend refreshTokens call run inside OkHttp's synchronous intercept.
    * Any exception becomes Left instead of propagating.
    */
   private fun loadTokens(): Either<Exception, TokensDTO> = runBlocking {
        val api = retrofitBuilder.retrofitAuth().create(AuthApi::class.java)
        try {
            val tokens = PostRefreshTokens(
                refreshToken = authPreferencesDataSource.getRefreshToken()
            )
            Either.Right(api.refreshTokens(tokens))
        } catch (exception: Exception) {
            Either.Left(exception)
        }
    }

    private fun refreshTokens(initialResponse: Response, originalRequest: Request, chain: Interceptor.Chain): Response {
        val refreshToken = authPreferencesDataSource.getRefreshToken()
        var response = initialResponse
        // With an empty base URL or no stored refresh token, the refresh is skipped and the 401 or
        // 403 response is returned as is.
        if(Constants.BASE_URL.isNotEmpty() && refreshToken.isNotEmpty()) {
            when(val resultNewTokens = loadTokens()) {
                is Either.Left -> Unit
                is Either.Right -> {
                    saveNewTokens(resultNewTokens.right)
                    // A missing access token becomes "", so the retry is sent with "Bearer " and
                    // no token.
                    val accessToken = if(resultNewTokens.right.data?.accessToken.isNullOrEmpty()) "" else resultNewTokens.right.data?.accessToken!!
                    // The rejected response is closed before proceeding again, releasing its body
                    // and connection.
                    initialResponse.close()
                    response = retryLastRequest(originalRequest, accessToken, chain)
                }
            }
        }
        return response
    }

    private fun retryLastRequest(originalRequest: Request, accessToken: String, chain: Interceptor.Chain): Response =
        chain.proceed(
            originalRequest.newBuilder()
                .addHeader(HEADER_HTTP_REQUEST_AUTHORIZATION, "Bearer $accessToken")
                .addHeader(HEADER_HTTP_REQUEST_REQUEST_ID, createRequestId())
                .addHeader(HEADER_HTTP_USER_AGENT, createUserAgent())
                .build()
        )

    private fun saveNewTokens(tokensWrapperDTO: TokensDTO) {
        // Null or empty values are stored as "", overwriting the previous tokens.
        val accessToken = if (tokensWrapperDTO.data?.accessToken.isNullOrEmpty()) "" else tokensWrapperDTO.data?.accessToken!!
        val refreshToken = if(tokensWrapperDTO.data?.refreshToken.isNullOrEmpty()) "" else tokensWrapperDTO.data?.refreshToken!!
        authPreferencesDataSource.saveTokens(
            accessToken,
            refreshToken
        )
    }

    /**
     * Joins the SDK level, the app name and the package versionName. The version part is "" if the
     * package lookup fails or the name is null.
     */
    private fun createUserAgent() = "V${Build.VERSION.SDK_INT} $APP_NAME V${
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        } ?: ""
    }"
}
