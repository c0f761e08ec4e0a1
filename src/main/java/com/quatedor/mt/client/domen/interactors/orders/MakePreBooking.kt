/*
 * Creates a pre-booking from a MakePrebookingRequestBody via the order repository's
 * makePreBooking, returning either a Failure or a String on success.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class MakePreBooking @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, String>, MakePrebookingRequestBody>() {
    /**
     * Same shape as MakeOrder but with a block body; both return the repository's String result
     * unchanged.
     */
    override suspend fun run(params: MakePrebookingRequestBody): Either<Failure, String> {
        return orderRepository.makePreBooking(params)
    }
}
