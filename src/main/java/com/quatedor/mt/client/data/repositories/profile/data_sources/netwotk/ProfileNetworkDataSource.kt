/*
 * Puts the profile network calls behind Either results, so the repository gets a Failure on the
 * left instead of handling errors itself. The request body is typed Any, which leaves its shape to
 * the caller.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface ProfileNetworkDataSource {

    suspend fun saveNewEmailAndName(
        requestBody: Any
    ): Either<Failure, SimpleBooleanResponse>

    suspend fun loadUserProfile(): Either<Failure, UserProfileResponseDTO>

    suspend fun addCardReference(cardReference: String): Either<Failure, UserProfileResponseDTO>

    suspend fun deleteProfile(): Either<Failure, Boolean>
}
