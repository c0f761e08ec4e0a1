/*
 * Runs the profile repository's deleteProfile as a use case with the empty None parameter,
 * returning its Either of Failure or Boolean without any further handling.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.ProfileRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class DeleteProfile @Inject constructor(
    private val profileRepository: ProfileRepository
) : UseCase<Either<Failure, Boolean>, None>() {

    override suspend fun run(params: None): Either<Failure, Boolean> {
        return profileRepository.deleteProfile()
    }
}
