/*
 * Asks the order repository to delete an order request and returns either a Failure or the
 * repository's SimpleBooleanResponse without change.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class DeleteOrderRequest @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, SimpleBooleanResponse>, None>() {
    /**
     * The None parameter is ignored and the repository call takes no arguments, so nothing from
     * the caller selects which request is removed.
     */
    override suspend fun run(params: None): Either<Failure, SimpleBooleanResponse> =
        orderRepository.deleteOrderRequest()
}
