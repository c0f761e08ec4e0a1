/*
 * Loads the order history from the order repository, returning either a Failure or an
 * OrdersHistoryList; the None parameter carries no filter or paging, so the call takes no input
 * from the caller.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadOrdersHistory @Inject constructor(private val orderRepository: OrderRepository) :
    UseCase<Either<Failure, OrdersHistoryList>, None>() {
    override suspend fun run(params: None): Either<Failure, OrdersHistoryList> =
        orderRepository.loadOrdersHistory()
}
