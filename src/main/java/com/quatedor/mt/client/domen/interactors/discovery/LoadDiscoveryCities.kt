/*
 * Use case that starts the discovery repository's load and reports how it went as an Either, with
 * a Failure on the left and a Boolean on the right.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadDiscoveryCities @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<Either<Failure, Boolean>, None>() {
    override suspend fun run(params: None): Either<Failure, Boolean> {
        // The Either is returned unchanged, so any mapping or handling of a Failure is left to the
        // caller.
        return discoveryRepository.loadDiscovery()
    }
}
