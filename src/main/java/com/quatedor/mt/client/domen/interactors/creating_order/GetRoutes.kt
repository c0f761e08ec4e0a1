/*
 * Exposes the found routes as LiveData taken from the creating-order repository.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetRoutes @Inject constructor(private val creatingOrderRepository: CreatingOrderRepository) :
    UseCase<LiveData<FoundRoutesModel?>?, None>() {

    /**
     * Unlike GetHikingRoutes, both the LiveData itself and its value are nullable, so callers
     * check for a null holder before observing it.
     */
    override suspend fun run(params: None): LiveData<FoundRoutesModel?>? {
        return creatingOrderRepository.getRoutes()
    }
}
