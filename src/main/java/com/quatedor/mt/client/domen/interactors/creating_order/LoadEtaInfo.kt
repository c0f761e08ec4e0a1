/*
 * Requests ETA information with an EtaRequestBody and reports only success or Failure, while
 * GetEta returns the ETA LiveData from the same repository type.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadEtaInfo @Inject constructor(
    private val creatingOrderRepository: CreatingOrderRepository
) : UseCase<Either<Failure, Boolean>, EtaRequestBody>() {

    /**
     * params is forwarded to loadEta without change, and its Either goes back unmapped.
     */
    override suspend fun run(params: EtaRequestBody): Either<Failure, Boolean> =
        creatingOrderRepository.loadEta(params)
}
