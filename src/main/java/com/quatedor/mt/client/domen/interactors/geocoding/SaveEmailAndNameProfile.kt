/*
 * Use case that takes the email and name from a PostEmailAndNameProfileWrapper and passes them to
 * the profile repository for editing. It returns that repository's Either of Failure or Boolean
 * unchanged, and although it sits in the geocoding package it uses only ProfileRepository.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.PostEmailAndNameProfileWrapper
import com.quatedor.mt.client.domen.repositories.ProfileRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class SaveEmailAndNameProfile @Inject constructor(
    private val profileRepository: ProfileRepository
) : UseCase<Either<Failure, Boolean>, PostEmailAndNameProfileWrapper>() {
    override suspend fun run(params: PostEmailAndNameProfileWrapper): Either<Failure, Boolean> {
        // The email is passed first and the name second, matching the order editNameAndEmail
        // expects.
        return profileRepository.editNameAndEmail(params.email, params.name)
    }
}
