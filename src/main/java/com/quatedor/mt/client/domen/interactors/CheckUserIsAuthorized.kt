/*
 * Exposes the splash repository's authorization check as a use case with no parameters, returning
 * a bare Boolean rather than an Either of Failure.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.repositories.SplashRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class CheckUserIsAuthorized @Inject constructor(
    private val splashRepository: SplashRepository
) : UseCase<Boolean, None>() {
    override suspend fun run(params: None): Boolean {
        return splashRepository.checkUserAuthorized()
    }
}
