/*
 * Use case with no parameters that forwards to ProfileRepository.loadUserProfile and returns its
 * Either of Failure or UserProfile as is.
 */
package com.quatedor.mt.client.domen.interactors.profile

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.repositories.ProfileRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadUserProfile @Inject constructor(
    private val profileRepository: ProfileRepository
) : UseCase<Either<Failure, UserProfile>, UseCase.None>() {
    /**
     * Mirrors GetUserProfile except for the repository method, so callers choose between them by
     * which repository call they need.
     */
    override suspend fun run(params: None) = profileRepository.loadUserProfile()
}
