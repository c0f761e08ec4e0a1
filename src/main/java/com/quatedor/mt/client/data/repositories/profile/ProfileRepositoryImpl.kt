/*
 * Implements the profile repository by calling the network data source, mapping its DTOs into
 * domain values and passing any failure through unchanged as Either.Left. Only loadUserProfile
 * writes the mapped profile to preferences. getUserProfile reads that cache first and falls back
 * to loadUserProfile when it holds nothing, so a successful fetch fills the cache for later calls.
 */
package com.quatedor.mt.client.data.repositories.profile

import com.quatedor.mt.client.data.mappers.UserProfileDTOtoUserProfile
import com.quatedor.mt.client.data.model.request.profile.SaveNewDataProfileRequestBody
import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferences
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.repositories.ProfileRepository

import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(
    private val profileNetworkDataSource: ProfileNetworkDataSource,
    private val profilePreferences: ProfilePreferences,
) : ProfileRepository {

    override suspend fun editNameAndEmail(
        email: String?,
        name: String?
    ): Either<Failure, Boolean> {
        // Rejects the call before any request is made when both fields are null, so at least one
        // field is always sent.
        if(email == null && name == null) return Either.Left(Failure.DataIsNotValid)

        // Chooses the body by which fields are present; for example, only a name gives
        // SaveProfileName(name). The else branch covers just the both-null case already rejected
        // above, and only the inner data of the wrapper is sent.
        val data = when {
            email == null && name != null ->
                SaveNewDataProfileRequestBody(SaveNewDataProfileRequestBody.SaveProfileName(name))
            email != null && name == null ->
                SaveNewDataProfileRequestBody(SaveNewDataProfileRequestBody.SaveProfileEmail(email))
            email != null && name != null ->
                SaveNewDataProfileRequestBody(SaveNewDataProfileRequestBody.SaveProfileAll(name, email))
            else -> return Either.Left(Failure.DataIsNotValid)
        }.data

        val result = profileNetworkDataSource.saveNewEmailAndName(data)

        if (result.isRight) {
            // A successful call reports the server's isSuccess flag, which can still be false.
            return Either.Right(result.right.isSuccess)
        }
        return Either.Left(result.left)
    }

    override suspend fun loadUserProfile(): Either<Failure, UserProfile> {
        val result = profileNetworkDataSource.loadUserProfile()
        if (result.isRight) {
            val userProfile = UserProfileDTOtoUserProfile()
                .invoke(result.right)
            // Caches the mapped profile so that later getUserProfile calls can answer without the
            // network.
            profilePreferences.saveProfile(userProfile)

            return Either.Right(userProfile)
        }
        return Either.Left(result.left)
    }

    override suspend fun addCardReference(cardReference: String): Either<Failure, UserProfile> {
        val result = profileNetworkDataSource.addCardReference(cardReference)
        if (result.isRight) {
            // The mapped profile is returned but not written to preferences here, unlike in
            // loadUserProfile.
            val userProfile = UserProfileDTOtoUserProfile()
                .invoke(result.right)

            return Either.Right(userProfile)
        }
        return Either.Left(result.left)
    }

    override suspend fun deleteProfile(): Either<Failure, Boolean> {
        val result = profileNetworkDataSource.deleteProfile()
        if (result.isRight) return Either.Right(result.right)
        return Either.Left(result.left)
    }

    /**
     * If preferences hold no profile, the inner return exits with loadUserProfile's result, which
     * is either a freshly cached profile or its failure.
     */
    override suspend fun getUserProfile(): Either<Failure, UserProfile> {
        // Cached profile first, otherwise fetch it from the network
        return Either.Right(profilePreferences.getProfile() ?: return loadUserProfile())
    }
}
