/*
 * Declares the Retrofit endpoints of the phone-and-SMS sign-in flow. A phone number is posted to
 * get a request token, and the SMS code is exchanged for access and refresh tokens. Those tokens
 * are renewed with the refresh token, and the session is ended with the access token.
 */
package com.quatedor.mt.client.data.repositories.authorization

import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostRefreshTokens
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.model.response.PostPhoneNumberResponseDTO
import com.quatedor.mt.client.data.model.response.TokensDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {
    @POST("auth/request")
    suspend fun postPhoneNumber(
        @Header("User-Agent") userAgent: String,
        @Body body: PostPhoneNumberRequestBody
    ): PostPhoneNumberResponseDTO

    /**
     * Returns the token pair that AuthRepositoryImpl stores after a successful code check.
     */
    @POST("auth/tokens")
    suspend fun postSmsCode(
        @Body body: PostSmsCodeRequestBody
    ): TokensDTO

    @POST("auth/refresh_token")
    suspend fun refreshTokens(
        @Body body: PostRefreshTokens
    ): TokensDTO

    /**
     * authorization is the full header value, including the "Bearer " prefix built by getAccessToken.
     */
    @POST("auth/logout")
    suspend fun logOut(
        @Header("Authorization") authorization: String
    )

}
