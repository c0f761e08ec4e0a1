/*
 * Runs the sign-in flow on top of the network and preferences data sources, turning their results
 * into Either values for the domain layer. postPhoneNumber stores the request token that loadToken
 * later sends with the SMS code. A successful loadToken swaps that request token for stored access
 * and refresh tokens. logout reads the access token before clearing the stored tokens and app-wide
 * session data.
 */
package com.quatedor.mt.client.data.repositories.authorization

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.mappers.PhoneNumberResponseDTOtoPhoneNumberResponse
import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.data.model.request.PostSmsCodeRequestBody
import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.PhoneNumberResponse
import com.quatedor.mt.client.domen.repositories.AuthRepository
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authNetworkDataSource: AuthNetworkDataSource,
    private val authPreferencesDataSource: AuthPreferencesDataSource,
) : AuthRepository {
    override suspend fun postPhoneNumber(
        postPhoneNumberRequestBody: PostPhoneNumberRequestBody
    ): Either<Failure, PhoneNumberResponse> {

        return when (val result = authNetworkDataSource.postPhoneNumber(postPhoneNumberRequestBody)) {
            is Either.Left -> Either.Left(result.left)
            is Either.Right -> {
                // A null token and an empty token both become "", so a response without a token
                // yields Failure.None and nothing is saved.
                val token = if (result.right.data?.token.isNullOrEmpty()) "" else result.right.data?.token!!
                return if (token.isNotEmpty()) {
                    authPreferencesDataSource.saveRequestToken(token)
                    Either.Right(PhoneNumberResponseDTOtoPhoneNumberResponse().invoke(result.right))
                } else {
                    Either.Left(Failure.None)
                }

            }
        }

    }

    override suspend fun loadToken(
        phoneNumber: String,
        codeWithSms: String,
        deviceId: String
    ): Either<Failure, Boolean> {
        val postSmsCodeRequestBody = PostSmsCodeRequestBody(
            code = codeWithSms,
            phone = phoneNumber,
            deviceId = deviceId,
            token = authPreferencesDataSource.getRequestToken()
        )

        return when (val result = authNetworkDataSource.getToken(postSmsCodeRequestBody)) {
            is Either.Left -> Either.Left(result.left)
            is Either.Right -> {
                // If isSuccess is true but data is null, nothing is stored and the request token
                // is kept, yet the call still returns Right(true).
                return if(result.right.isSuccess) {
                    val tokenWrapper = result.right.data
                    if (tokenWrapper != null) {
                        authPreferencesDataSource.clearRequestToken()
                        authPreferencesDataSource.saveTokens(
                            tokenWrapper.accessToken,
                            tokenWrapper.refreshToken
                        )
                    }
                    Either.Right(true)
                } else {
                    // A response with isSuccess false is reported as a rejected code, whatever its
                    // data holds.
                    Either.Left(Failure.CodeNotValidate)
                }
            }
        }
    }

    override suspend fun logout(): Either<Failure, Boolean>{
        // The result of this call is not checked. It must run before clearToken so that the header
        // still carries the stored access token.
        authNetworkDataSource.logout(getAccessToken())
        //Очищение старых данных
        App.instance!!.debt.postValue("0.0")
        App.instance!!.promos = ""
        App.instance!!.listZonesCorp = null
        App.instance!!.listZonesChelnokAndIntercity = null
        return Either.Right(authPreferencesDataSource.clearToken())
    }

    /**
     * Prefixes the stored token with "Bearer ", giving the full Authorization header value that
     * AuthApi.logOut expects.
     */
    override suspend fun getAccessToken(): String = "Bearer ${authPreferencesDataSource.getAccessToken()}"
}
