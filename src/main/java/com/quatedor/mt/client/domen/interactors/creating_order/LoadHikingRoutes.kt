/*
 * Starts a hiking route load on the creating-order repository from a LoadHikingRouteRequestBody
 * and returns an Either of Failure or Boolean rather than the route.
 */
package com.quatedor.mt.client.domen.interactors.creating_order

import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadHikingRoutes @Inject constructor(
    private val creatingOrderRepository: CreatingOrderRepository
) : UseCase<Either<Failure, Boolean>, LoadHikingRouteRequestBody>() {

    /**
     * The route itself is read through GetHikingRoutes; this call passes its params to
     * loadHikingRoute unchanged.
     */
    override suspend fun run(params: LoadHikingRouteRequestBody): Either<Failure, Boolean> =
        creatingOrderRepository.loadHikingRoute(params)


}
