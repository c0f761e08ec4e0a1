/*
 * Submits an order booking by passing a MakeOrderRequestBody to the creating-order repository and
 * returning its Either result.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class BookOrder @Inject constructor(
    private val creatingOrderRepository: CreatingOrderRepository
) : UseCase<Either<Failure, Boolean>, MakeOrderRequestBody>() {

    /**
     * The request body goes to bookOrder unchanged, and a Failure or Boolean from it goes straight
     * back to the caller without being mapped here.
     */
    override suspend fun run(params: MakeOrderRequestBody): Either<Failure, Boolean> =
        creatingOrderRepository.bookOrder(params)

}
