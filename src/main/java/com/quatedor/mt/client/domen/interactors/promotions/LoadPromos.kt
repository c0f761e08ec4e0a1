/*
 * Use case with no parameters that forwards to PromotionsRepository.loadPromos and returns its
 * Either of Failure or PromosResponseDTO unchanged.
 */
package com.quatedor.mt.client.domen.interactors.promotions

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PromotionsRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadPromos @Inject constructor(val promotionsRepository: PromotionsRepository) :
    UseCase<Either<Failure, PromosResponseDTO>, UseCase.None>() {
    /**
     * Unlike GetPromos, which reads a string from App, this goes through the repository and can
     * yield a Failure.
     */
    override suspend fun run(params: None) =
        promotionsRepository.loadPromos()
}
