/*
 * Passes story and promo requests to the network data source and turns its results into domain
 * outcomes. A transport failure keeps its own Failure, a delivered response that is not ok becomes
 * Failure.ServerError, and only ok responses reach callers as Right. The repository adds no
 * caching or retry, so each call goes straight to the network.
 */
package com.quatedor.mt.client.data.repositories.promotions

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO
import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PromotionsRepository

import javax.inject.Inject

class PromotionsRepositoryImpl @Inject constructor(
    private val promotionsNetworkDataSource: PromotionsNetworkDataSource
) : PromotionsRepository {

    override suspend fun getStories(version: String): Either<Failure, StoriesResponseDTO> {
        val result = promotionsNetworkDataSource.getStories(version)
        // A response that arrived but is not marked ok counts as a server error
        return if (result.isRight) {
            if (result.right.isOk) {
                Either.Right(result.right)
            } else {
                Either.Left(Failure.ServerError)
            }
        } else {
            Either.Left(result.left)
        }
    }

    /**
     * Same mapping as getStories, applied to the promo list.
     */
    override suspend fun loadPromos(): Either<Failure, PromosResponseDTO> {
        val result = promotionsNetworkDataSource.loadPromos()
        return if (result.isRight) {
            if (result.right.isOk) {
                Either.Right(result.right)
            } else {
                Either.Left(Failure.ServerError)
            }
        } else {
            Either.Left(result.left)
        }
    }
}
