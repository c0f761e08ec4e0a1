/*
 * Declares suspending fetches of promos and stories that return the response DTOs inside an Either
 * with a Failure on the left. The stories call takes a version string.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface PromotionsRepository {
    suspend fun loadPromos(): Either<Failure, PromosResponseDTO>
    suspend fun getStories(version: String): Either<Failure, StoriesResponseDTO>
}
