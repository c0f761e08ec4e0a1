/*
 * Clears the ETA cache through the creating-order repository, as a use case with no input and no
 * meaningful output.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class ClearCache @Inject constructor(
    private val creatingOrderRepository: CreatingOrderRepository
) : UseCase<None, None>() {

    /**
     * A fresh None is returned after clearEtaCache completes, because the result type is None
     * rather than Unit.
     */
    override suspend fun run(params: None): None {
        creatingOrderRepository.clearEtaCache()
        return None()
    }
}
