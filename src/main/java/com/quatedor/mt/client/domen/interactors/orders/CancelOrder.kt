/*
 * Cancels an order by handing the CancelOrderRequestBody unchanged to the order repository, which
 * returns either a Failure or a Boolean result.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class CancelOrder @Inject constructor(private val orderRepository: OrderRepository) :
    UseCase<Either<Failure, Boolean>, CancelOrderRequestBody>() {
    /**
     * No checks or mapping happen here, so the repository's Either reaches the caller exactly as
     * returned.
     */
    override suspend fun run(params: CancelOrderRequestBody): Either<Failure, Boolean> =
        orderRepository.postCancelOrder(params)
}
