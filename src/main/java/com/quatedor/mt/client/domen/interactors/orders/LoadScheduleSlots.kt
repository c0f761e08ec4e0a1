/*
 * Fetches ScheduleSlots for a ScheduleSlotsRequestBody from the order repository and hands back
 * its Either of Failure or slots unchanged.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadScheduleSlots @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, ScheduleSlots>, ScheduleSlotsRequestBody>() {
    /**
     * Nothing is validated or converted here, so the request body reaches the repository exactly
     * as the caller built it.
     */
    override suspend fun run(params: ScheduleSlotsRequestBody): Either<Failure, ScheduleSlots> =
            orderRepository.loadScheduleSlots(params)
}
