/*
 * Declares suspending user-profile operations that each return an Either, with a Failure on the
 * left and a UserProfile or Boolean on the right.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile

interface ProfileRepository {
    suspend fun loadUserProfile(): Either<Failure, UserProfile>
    suspend fun getUserProfile(): Either<Failure, UserProfile>
    suspend fun deleteProfile(): Either<Failure, Boolean>
    suspend fun addCardReference(cardReference: String): Either<Failure, UserProfile>
    /**
     * Both parameters are nullable, so a call may pass null for either.
     */
    suspend fun editNameAndEmail(email: String?, name: String?): Either<Failure, Boolean>
}
