/*
 * Sends the caller-built phone-number request body to the auth repository and returns its Either
 * of Failure or PhoneNumberResponse. This use case does no validation or mapping of its own, so
 * any failure comes from the repository.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.PhoneNumberResponse
import com.quatedor.mt.client.domen.repositories.AuthRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class PostPhoneNumber @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Either<Failure, PhoneNumberResponse>, PostPhoneNumberRequestBody>() {

    override suspend fun run(params: PostPhoneNumberRequestBody): Either<Failure, PhoneNumberResponse> {

        return authRepository.postPhoneNumber(params)

    }
}
