/*
 * Records a chosen route, or null, through the creating-order repository's setSelectedRoute, the
 * counterpart of GetSelectedRoute.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class SetSelectedRoute @Inject constructor(private val creatingOrderRepository: CreatingOrderRepository) : UseCase<None, FoundRoutesModel.Route?>() {

    /**
     * A null params is forwarded as is, and a new None is returned because the result type is
     * None.
     */
    override suspend fun run(params: FoundRoutesModel.Route?): None {
        creatingOrderRepository.setSelectedRoute(params)
        return None()
    }

}
