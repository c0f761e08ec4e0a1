/*
 * Fetches one historical order from the order repository; success may carry null, as the
 * HistoricalOrder? type allows, so callers must handle an absent order.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

/**
 * Unlike the other order use cases shown, orderRepository is a public val here, so code outside
 * the class can read it.
 */
class GetOrderWithHistory @Inject constructor(val orderRepository: OrderRepository) : UseCase<Either<Failure, OrdersHistoryList.HistoricalOrder?>, None>() {
    override suspend fun run(params: None): Either<Failure, OrdersHistoryList.HistoricalOrder?> {
        return orderRepository.getOrderWithHistory()
    }
}
