/*
 * Use case that fetches stories through PromotionsRepository, taking a StoriesRequestBody and
 * returning either a Failure or a StoriesResponseDTO.
 */
package com.quatedor.mt.client.domen.interactors.promotions

import com.quatedor.mt.client.data.model.request.StoriesRequestBody
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PromotionsRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class GetStories @Inject constructor(val promotionsRepository: PromotionsRepository) :
    UseCase<Either<Failure, StoriesResponseDTO>, StoriesRequestBody>() {

    /**
     * Only the version field of the body is passed to the repository; nothing else in the body is
     * read here.
     */
    override suspend fun run(params: StoriesRequestBody) =
        promotionsRepository.getStories(params.version)
}
