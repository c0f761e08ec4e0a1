/*
 * Use case with no parameters that calls ZonesRepository.loadCorpServiceZones.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadCorpZones @Inject constructor(private val zonesRepository: ZonesRepository) :
    UseCase<Either<Failure, SimpleBooleanResponse>, None>() {
    /**
     * The result carries a SimpleBooleanResponse rather than the zones themselves, so callers get
     * either a Failure or that response.
     */
    override suspend fun run(params: None) = zonesRepository.loadCorpServiceZones()
}
