/*
 * Loads a CurrentOrder for the given ActiveOrderInfo through the order repository's getOrderById;
 * the result is either a Failure or the order.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadOrderById @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, CurrentOrder>, ActiveOrderInfo>() {
    /**
     * The whole ActiveOrderInfo is passed rather than a single id, so any of its fields is
     * available to the repository.
     */
    override suspend fun run(params: ActiveOrderInfo): Either<Failure, CurrentOrder> {
        return orderRepository.getOrderById(params)
    }
}
