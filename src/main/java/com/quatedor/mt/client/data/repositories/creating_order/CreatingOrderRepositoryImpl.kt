/*
 * Sits between the network data source and CreatingOrderCache. Each load call fetches through the
 * data source, maps a successful DTO to its domain model, stores it in the cache, and returns only
 * Right(true) or the Failure. Callers read the stored data through the LiveData getters, not from
 * the load result. bookOrder stores nothing. A failed ETA load clears the cached ETA, while failed
 * route and hiking loads leave earlier data in place.
 */
package com.quatedor.mt.client.data.repositories.creating_order

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.data.mappers.FoundHikingRouteDTOtoFoundHikingRoute
import com.quatedor.mt.client.data.mappers.FoundRoutesModelDTOtoFoundRoutesModel
import com.quatedor.mt.client.data.mappers.order.EtaModelDTOToEta
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository

/**
 * Репозиторий слоя Data для создания заказа
 * */
class CreatingOrderRepositoryImpl(
        private val creatingOrderNetworkDataSource: CreatingOrderNetworkDataSource,
        private val creatingOrderCache: CreatingOrderCache
) : CreatingOrderRepository {

    /**
     * The isRight value is wrapped inside the isRight branch, so the result is always Right(true).
     */
    override suspend fun loadRoutesList(findRoutesRequestBody: FindRoutesRequestBody): Either<Failure, Boolean> {
        val either = creatingOrderNetworkDataSource.loadRouteList(findRoutesRequestBody)
        return if (either.isRight) {
            // Mapping runs before saving, so if the mapper throws, the exception reaches the
            // caller and the cache keeps its previous routes.
            val foundRoutesDomenModel = FoundRoutesModelDTOtoFoundRoutesModel().invoke(either.right)
            creatingOrderCache.saveRoutes(foundRoutesDomenModel)
            Either.Right(either.isRight)
        } else {
            Either.Left(either.left)
        }
    }

    override suspend fun loadEta(etaRequestBody: EtaRequestBody): Either<Failure, Boolean> {
        val either = creatingOrderNetworkDataSource.loadEta(etaRequestBody)
        return if (either.isRight) {
            val etaDomen = EtaModelDTOToEta().invoke(either.right)
            creatingOrderCache.saveEta(etaDomen)
            Either.Right(either.isRight)
        } else {
            // After a failed request, getEta no longer exposes the ETA from an earlier successful
            // load.
            clearEtaCache()
            Either.Left(either.left)
        }
    }

    override suspend fun loadHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, Boolean> {
        val either =
                creatingOrderNetworkDataSource.loadHikingRoute(loadHikingRouteRequestBody)
        return if (either.isRight) {
            val hikingRouteDomenModel =
                    FoundHikingRouteDTOtoFoundHikingRoute().invoke(either.right)
            creatingOrderCache.saveHikingRoute(hikingRouteDomenModel)
            Either.Right(either.isRight)
        } else {
            Either.Left(either.left)
        }
    }

    /**
     * The booking response DTO is discarded. Only success or the Failure is reported, and nothing
     * is cached.
     */
    override suspend fun bookOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, Boolean> {
        val either = creatingOrderNetworkDataSource.bookOrder(makeOrderRequestBody)
        return if (either.isRight) {
            Either.Right(either.isRight)
        } else {
            Either.Left(either.left)
        }
    }

    /**
     * The getters return the cache's LiveData directly, with no mapping.
     */
    override suspend fun getEta(): LiveData<List<Eta.EtaInfo>?> {
        return creatingOrderCache.getEta()
    }

    override suspend fun getRoutes(): LiveData<FoundRoutesModel?> {
        return creatingOrderCache.getRoutes()
    }

    /**
     * A null selection is forwarded to the cache unchanged.
     */
    override suspend fun setSelectedRoute(selectedRoute: FoundRoutesModel.Route?) {
        creatingOrderCache.setSelectedRoute(selectedRoute)
    }

    override suspend fun getSelectedRoute(): LiveData<FoundRoutesModel.Route?> {
        return creatingOrderCache.getSelectedRoute()
    }

    override suspend fun getHikingRoute(): LiveData<FoundHikingRoute?> {
        return creatingOrderCache.getHikingRoute()
    }

    override suspend fun clearEtaCache() {
        creatingOrderCache.clearEtaCache()
    }
}
