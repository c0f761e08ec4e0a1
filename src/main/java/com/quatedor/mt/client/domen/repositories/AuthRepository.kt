/*
 * Declares suspending calls for phone-number sign-in: posting the number, getting a token from the
 * number, an SMS code and a device id, reading the access token, which may be null, and logging
 * out.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.PhoneNumberResponse

interface AuthRepository {
    suspend fun postPhoneNumber(postPhoneNumberRequestBody: PostPhoneNumberRequestBody): Either<Failure, PhoneNumberResponse>
    suspend fun loadToken(
        phoneNumber: String,
        codeWithSms: String,
        deviceId: String
    ): Either<Failure, Boolean>

    suspend fun getAccessToken(): String?
    suspend fun logout(): Either<Failure, Boolean>
}
