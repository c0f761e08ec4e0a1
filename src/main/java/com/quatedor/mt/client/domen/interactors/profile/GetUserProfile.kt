/*
 * Use case that takes no parameters and returns the result of ProfileRepository.getUserProfile
 * unchanged, either a Failure or a UserProfile.
 */
package com.quatedor.mt.client.domen.interactors.profile

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.repositories.ProfileRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class GetUserProfile @Inject constructor(
    private val profileRepository: ProfileRepository
) : UseCase<Either<Failure, UserProfile>, UseCase.None>() {
    /**
     * Same result type as LoadUserProfile; only the repository method called differs.
     */
    override suspend fun run(params: None) = profileRepository.getUserProfile()
}
