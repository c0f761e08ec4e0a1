/*
 * Hands the phone, code and device id from the wrapper to the auth repository's loadToken and
 * returns its Either of Failure or Boolean. The wrapper lets all three values travel through the
 * UseCase's single parameter.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.PostSmsCodeNumberWrapper
import com.quatedor.mt.client.domen.repositories.AuthRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class PostSmsCode @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Either<Failure, Boolean>, PostSmsCodeNumberWrapper>() {

    override suspend fun run(params: PostSmsCodeNumberWrapper): Either<Failure, Boolean> {

        return authRepository.loadToken(params.phone, params.code, params.deviceId)

    }
}
