/*
 * Defines the network side of order creation. Each call wraps either its response DTO on the right
 * or a Failure on the left. In the implementation, a Failure comes from either a thrown exception
 * or a reply the server flags as unsuccessful, so callers never receive exceptions from these
 * methods.
 */
package com.quatedor.mt.client.data.repositories.creating_order

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.data.model.response.MakeOrderResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

/**
 * Интерфейс для работы с сетью
 * */
interface CreatingOrderNetworkDataSource {
    /**
     * The implementation also returns Failure.RoutesListIsEmpty when the reply is successful but
     * its costs list is empty.
     */
    suspend fun loadRouteList(findRoutesRequestBody: FindRoutesRequestBody): Either<Failure, FoundRoutesModelDTO>
    suspend fun loadEta(etaRequestBody: EtaRequestBody):Either<Failure, EtaModelDTO>
    suspend fun bookOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, MakeOrderResponseDTO>
    /**
     * In the implementation, every unsuccessful reply becomes Failure.FailedToBuildRoute,
     * regardless of any reason the server sent.
     */
    suspend fun loadHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, FoundHikingRouteDTO>
}
