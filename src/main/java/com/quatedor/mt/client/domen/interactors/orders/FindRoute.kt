/*
 * Looks up routes for a FindRoutesWrapper by delegating to the order repository, yielding either a
 * Failure or a FoundRoutesModel.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class FindRoute @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, FoundRoutesModel>, FindRoutesWrapper>() {
    /**
     * The wrapper is forwarded as is; no checks or mapping happen here, so the repository's Either
     * reaches the caller unchanged.
     */
    override suspend fun run(params: FindRoutesWrapper): Either<Failure, FoundRoutesModel> =
            orderRepository.findRoutes(params)
}
