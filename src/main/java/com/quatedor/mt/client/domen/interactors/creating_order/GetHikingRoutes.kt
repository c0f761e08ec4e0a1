/*
 * Returns the repository's LiveData holding a found hiking route, taking None as its parameter.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetHikingRoutes @Inject constructor(private val creatingOrderRepository: CreatingOrderRepository) :
    UseCase<LiveData<FoundHikingRoute?>, None>() {

    /**
     * Only the holder is returned and its value may be null; LoadHikingRoutes calls the matching
     * load on the same repository type.
     */
    override suspend fun run(params: None): LiveData<FoundHikingRoute?> = creatingOrderRepository.getHikingRoute()
}
