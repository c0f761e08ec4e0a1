/*
 * Asks the creating-order repository for routes matching a FindRoutesRequestBody and returns only
 * the Either outcome of loadRoutesList.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadRoute @Inject constructor(private val creatingOrderRepository: CreatingOrderRepository) :
    UseCase<Either<Failure, Boolean>, FindRoutesRequestBody>() {

    /**
     * params is forwarded without change, and a Failure is returned to the caller as a value
     * rather than thrown here.
     */
    override suspend fun run(params: FindRoutesRequestBody): Either<Failure, Boolean> =
        creatingOrderRepository.loadRoutesList(params)
}
