/*
 * Declares the state kept while building an order. Load calls take a request body and report
 * success as an Either of Failure or Boolean. Get calls return LiveData holding nullable ETA
 * entries, routes or a hiking route. The selected route is set and read directly, and clearing the
 * ETA cache returns nothing.
 */
package com.quatedor.mt.client.domen.repositories

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.Eta

interface CreatingOrderRepository {
    suspend fun getEta(): LiveData<List<Eta.EtaInfo>?>
    suspend fun loadEta(etaRequestBody: EtaRequestBody): Either<Failure, Boolean>

    suspend fun getSelectedRoute(): LiveData<FoundRoutesModel.Route?>
    /**
     * Accepts null, which matches the nullable value held by the LiveData from getSelectedRoute.
     */
    suspend fun setSelectedRoute(selectedRoute: FoundRoutesModel.Route?)

    suspend fun getRoutes(): LiveData<FoundRoutesModel?>
    suspend fun loadRoutesList(findRoutesRequestBody: FindRoutesRequestBody): Either<Failure, Boolean>

    suspend fun getHikingRoute(): LiveData<FoundHikingRoute?>
    suspend fun loadHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, Boolean>

    suspend fun bookOrder(makeOrderRequestBody: MakeOrderRequestBody) : Either<Failure, Boolean>

    suspend fun clearEtaCache()

}
