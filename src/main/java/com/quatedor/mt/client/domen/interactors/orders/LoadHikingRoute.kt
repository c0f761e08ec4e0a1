/*
 * Finds a hiking route by passing a LoadHikingRouteRequestBody to the order repository's
 * findHikingRoute, giving either a Failure or a FoundHikingRoute.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadHikingRoute @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, FoundHikingRoute>, LoadHikingRouteRequestBody>() {
    /**
     * Although the class says load and the repository method says find, this is a single
     * delegation with no caching or conversion in between.
     */
    override suspend fun run(params: LoadHikingRouteRequestBody): Either<Failure, FoundHikingRoute> =
            orderRepository.findHikingRoute(params)
}
