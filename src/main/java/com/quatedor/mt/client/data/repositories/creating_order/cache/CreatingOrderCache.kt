/*
 * Declares the store for order-creation data: ETA entries, found routes, the chosen route and a
 * hiking route. Each kind is written by a suspend setter and read back as observable LiveData, and
 * clearEtaCache resets only the ETA part.
 */
package com.quatedor.mt.client.data.repositories.creating_order.cache

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.FoundRoutesModel.Route
import com.quatedor.mt.client.domen.model.order.Eta

interface CreatingOrderCache {
    suspend fun saveEta(etaInfo: Eta)
    suspend fun saveRoutes(result: FoundRoutesModel)
    suspend fun getEta(): LiveData<List<Eta.EtaInfo>?>

    suspend fun getRoutes(): LiveData<FoundRoutesModel?>

    suspend fun setSelectedRoute(selectedRoute: Route?)
    suspend fun getSelectedRoute(): LiveData<Route?>

    suspend fun saveHikingRoute(hikingRoute: FoundHikingRoute)
    suspend fun getHikingRoute(): LiveData<FoundHikingRoute?>

    suspend fun clearEtaCache()
}
