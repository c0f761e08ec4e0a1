/*
 * Places an order by sending a MakeOrderRequestBody to the order repository; success carries a
 * String and failure a Failure.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class MakeOrder @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, String>, MakeOrderRequestBody>() {
    /**
     * The String result is passed through as makeOrder returned it; this class gives it no further
     * meaning.
     */
    override suspend fun run(params: MakeOrderRequestBody): Either<Failure, String> =
            orderRepository.makeOrder(params)
}
