/*
 * Network contract for stories and promos that reports failures as a Failure on the Left instead
 * of throwing, so callers branch on the Either.
 */
package com.quatedor.mt.client.data.repositories.promotions.network

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface PromotionsNetworkDataSource {
    suspend fun getStories(version: String): Either<Failure, StoriesResponseDTO>
    suspend fun loadPromos(): Either<Failure, PromosResponseDTO>
}
