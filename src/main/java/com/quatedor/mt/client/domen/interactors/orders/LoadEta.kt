/*
 * Requests an EtaModel for the given EtaRequestBody from the order repository's loadEta, returning
 * either a Failure or the model.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.EtaModel
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadEta @Inject constructor(private val orderRepository: OrderRepository) :
    UseCase<Either<Failure, EtaModel>, EtaRequestBody>() {
    /**
     * Expression body: the repository's result is returned with no extra handling, so any failure
     * surfaces to the caller as is.
     */
    override suspend fun run(params: EtaRequestBody): Either<Failure, EtaModel> =
        orderRepository.loadEta(params)
}
