/*
 * Returns LiveData holding the selected route, the value that SetSelectedRoute passes to
 * setSelectedRoute on the same repository type.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetSelectedRoute @Inject constructor(private val creatingOrderRepository: CreatingOrderRepository) :
    UseCase<LiveData<FoundRoutesModel.Route?>?, None>() {

    /**
     * Both the LiveData and the Route inside it may be null, so a caller checks the holder first
     * and then each emitted value.
     */
    override suspend fun run(params: None): LiveData<FoundRoutesModel.Route?>? {
        return creatingOrderRepository.getSelectedRoute()
    }
}
