/*
 * Keeps order-creation state in one process-wide object with one MutableLiveData per kind of data,
 * so every caller shares the same holders. Setters assign `value` and getters return the holder
 * itself, so an observer sees every later save without calling the getter again.
 */
package com.quatedor.mt.client.data.repositories.creating_order.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.FoundRoutesModel.Route
import com.quatedor.mt.client.domen.model.order.Eta

object CreatingOrderCacheImpl: CreatingOrderCache {

    /**
     * Starts as an empty list rather than null, which is the same state clearEtaCache restores;
     * saveEta keeps only the list inside the Eta.
     */
    private val liveDataEta = MutableLiveData<List<Eta.EtaInfo>?>(emptyList())
    private val liveDataRoutes = MutableLiveData<FoundRoutesModel?>(null)

    private val liveDataSelectedRoute = MutableLiveData<Route?>(null)
    private val liveDataHikingRoute = MutableLiveData<FoundHikingRoute?>(null)

    /**
     * Assigning value is LiveData's setValue, which must run on the main thread, so every setter
     * here needs a main-thread caller.
     */
    override suspend fun saveEta(etaInfo: Eta) {
        liveDataEta.value = etaInfo.etaInfo
    }

    override suspend fun saveRoutes(result: FoundRoutesModel) {
        liveDataRoutes.value = result
    }

    override suspend fun getEta(): LiveData<List<Eta.EtaInfo>?> {
        return liveDataEta
    }

    override suspend fun getRoutes(): LiveData<FoundRoutesModel?> {
        return liveDataRoutes
    }

    override suspend fun setSelectedRoute(selectedRoute: Route?) {
        liveDataSelectedRoute.value = selectedRoute
    }

    override suspend fun getSelectedRoute(): LiveData<Route?> {
        return liveDataSelectedRoute
    }

    override suspend fun saveHikingRoute(hikingRoute: FoundHikingRoute) {
        liveDataHikingRoute.value = hikingRoute
    }

    override suspend fun getHikingRoute(): LiveData<FoundHikingRoute?> {
        return liveDataHikingRoute
    }

    override suspend fun clearEtaCache() {
        liveDataEta.value = emptyList()
    }
}
