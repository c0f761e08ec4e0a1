/*
 * Delegates logout to the auth repository as a use case with no parameters, passing its Either of
 * Failure or Boolean to callers unchanged.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.AuthRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LogOut @Inject constructor(
    private val authRepository: AuthRepository
) : UseCase<Either<Failure, Boolean>, None>() {

    override suspend fun run(params: None): Either<Failure, Boolean> {
        return authRepository.logout()
    }
}
