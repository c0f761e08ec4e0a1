/*
 * Declares the suspend operations of the authentication flow: sending a phone number, exchanging
 * an SMS code for tokens, refreshing tokens and logging out. Each one returns an Either whose Left
 * carries a Failure instead of throwing.
 */
package com.quatedor.mt.client.data.repositories.authorization.network

import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostRefreshTokens
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.model.response.PostPhoneNumberResponseDTO
import com.quatedor.mt.client.data.model.response.TokensDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface AuthNetworkDataSource {
    suspend fun postPhoneNumber(postPhoneNumberRequestBody: PostPhoneNumberRequestBody): Either<Failure, PostPhoneNumberResponseDTO>
    suspend fun getToken(postSmsCodeRequestBody: PostSmsCodeRequestBody): Either<Failure, TokensDTO>
    suspend fun refreshTokens(postRefreshTokens: PostRefreshTokens): Either<Failure, TokensDTO>
    /**
     * Right carries only a Boolean, with no response data.
     */
    suspend fun logout(token: String): Either<Failure, Boolean>
}
