/*
 * Hands out the repository's LiveData of ETA info lists, which callers observe over time rather
 * than read once.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetEta @Inject constructor(
    private val creatingOrderRepository: CreatingOrderRepository
) : UseCase<LiveData<List<Eta.EtaInfo>?>, None>() {

    /**
     * The LiveData value is nullable, so observers need to handle null as well as an empty or
     * filled list.
     */
    override suspend fun run(params: None): LiveData<List<Eta.EtaInfo>?> =
        creatingOrderRepository.getEta()
}
