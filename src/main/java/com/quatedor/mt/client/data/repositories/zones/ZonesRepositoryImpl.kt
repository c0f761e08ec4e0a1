/*
 * Loads geo zones and fixed points through ZonesNetworkDataSource, maps the DTOs to domain models
 * and caches the results in fields of App.instance. The main zone load clears the cached zones,
 * then on success stores the mapped zones and the intercity button info, and finally requests
 * fixed points for every common zone, one request per zone. Corporate zones come from a URL held
 * in DiscoveryPreferences. getFixPointById and getServiceZones only read the cache, so they
 * reflect whatever the last load stored.
 */
package com.quatedor.mt.client.data.repositories.zones

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.mappers.zones_points.PointDTOtoFixedPoint
import com.quatedor.mt.client.data.mappers.zones_points.PointsDTOtoListFixedPoints
import com.quatedor.mt.client.data.mappers.zones_points.ZonesDTOToIntercityButtonInfoMapper
import com.quatedor.mt.client.data.mappers.zones_points.ZonesDTOtoZones
import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.domen.model.zones_points.GeoZoneWrapper
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class ZonesRepositoryImpl @Inject constructor(
    private val zonesNetworkDataSource: ZonesNetworkDataSource,
    private val discoveryPreferences: DiscoveryPreferences
) : ZonesRepository {

    override suspend fun loadChelnokAndIntercityServiceZones(): Either<Failure, GeoZoneWrapper?> {
        val result = zonesNetworkDataSource.loadServiceZones()
        // Cleared before the result is checked, so after a failed load getServiceZones returns an
        // empty list instead of stale zones.
        App.instance!!.listZonesChelnokAndIntercity = null
        if (!result.isRight) {
            return Either.Left(result.left)
        }
        val zonesDTO = result.right
        // A successful transport result can still report isOk false; that becomes ServerError, and
        // the zone cache stays null.
        if (!zonesDTO.isOk) {
            return Either.Left(Failure.ServerError)
        }
        return successLoadZonesForChelnok(zonesDTO)
    }

    override suspend fun loadCorpServiceZones(): Either<Failure, SimpleBooleanResponse> {
        val urlCorp = discoveryPreferences.getUrlCorp()
        // Without a corporate URL, the cached corporate zones are cleared and no request is made.
        if (urlCorp.isNullOrEmpty()) {
            saveCorpZonesToAppInstance(null)
            return Either.Left(Failure.DataIsNotValid)
        }
        val result = zonesNetworkDataSource.loadServiceZones(urlCorp)
        if (result.isRight) {
            val zonesDTO = result.right
            if (zonesDTO.isOk) {
                saveCorpZonesToAppInstance(zonesDTO)
                return Either.Right(SimpleBooleanResponse(true))
            }
            // On this and the transport-failure path, the previously cached corporate zones are
            // kept.
            return Either.Left(Failure.ServerError)
        }
        return Either.Left(result.left)
    }

    private fun saveCorpZonesToAppInstance(corpZonesDTO: ZonesDTO?) {
        // A null DTO stores null, which clears the corporate zones.
        App.instance!!.listZonesCorp = corpZonesDTO?.let { ZonesDTOtoZones().invoke(it) }
    }

    override suspend fun loadFixedPoints(): List<FixedPoint> {
        val app = App.instance!!
        val list = mutableListOf<FixedPoint>()
        // Only the common zones of the cached wrapper are queried, so this needs a prior zone
        // load.
        val availableZones = app.listZonesChelnokAndIntercity?.common

        if (availableZones == null) {
            app.chelnokFixedPoints = list
            return list
        }

        availableZones.forEach { zone ->
            val id = zone.zoneId ?: ""
            val result = zonesNetworkDataSource.loadFixedPoints(LoadFixedPointsRequestBody(id))
            // Failed zone requests are skipped silently, so the list can be partial. For example,
            // with three zones where the second request fails, only the points of the first and
            // third zones are kept.
            if (result.isRight) {
                list.addAll(PointsDTOtoListFixedPoints().invoke(result.right))
            }
        }

        // The cached list is replaced even when it is empty.
        app.chelnokFixedPoints = list

        return list
    }

    /**
     * Corporate points are returned without being cached; a failure or missing data yields an
     * empty list.
     */
    override suspend fun loadFixedPointsForCorp(loadFixedPointsRequestBody: LoadFixedPointsRequestBody): List<FixedPoint> {
        val result = zonesNetworkDataSource.loadFixedPoints(loadFixedPointsRequestBody)
        return if (result.isRight) {
            (result.right.data?.fixedPoints ?: listOf()).map { PointDTOtoFixedPoint().invoke(it) }
        } else {
            listOf()
        }
    }

    override suspend fun loadNearestFixedPoint(
        latitude: Double,
        longitude: Double
    ): Either<Failure, FixedPoint> {
        val result = zonesNetworkDataSource.loadNearestFixedPoint(latitude, longitude)
        return if (result.isRight) {
            val fixedPoint = result.right.data?.nearestFixedPoint
            // A successful response without a nearest point is turned into NearestPointNotFound.
            if (fixedPoint == null) Either.Left(Failure.NearestPointNotFound)
            else Either.Right(PointDTOtoFixedPoint().invoke(fixedPoint))
        } else {
            Either.Left(result.left)
        }
    }

    override suspend fun getFixPointById(fixPointId: Int): Either<UseCase.None, FixedPoint> {
        // Searches only the cached points and returns the first one with a matching pointId; if
        // none matches, the result is None.
        val fixedPoint = App.instance!!.chelnokFixedPoints.find { it.pointId == fixPointId }
        return if (fixedPoint != null) Either.Right(fixedPoint) else Either.Left(UseCase.None())
    }

    override suspend fun getServiceZones(): List<GeoZone> {
        return App.instance!!.listZonesChelnokAndIntercity?.common ?: listOf()
    }

    /**
     * The order matters because the fixed-point step reads the zones that the first call just
     * stored in App.instance. The returned wrapper is that freshly cached value.
     */
    private suspend fun successLoadZonesForChelnok(zonesDTO: ZonesDTO): Either.Right<GeoZoneWrapper?> {
        saveChelnokAndIntercityGeoZonesToAppInstance(zonesDTO)
        saveIntercityButtonsInfoToAppInstance(zonesDTO)
        saveChelnokFixedPointsToAppInstance()
        return Either.Right(App.instance!!.listZonesChelnokAndIntercity)
    }

    private fun saveChelnokAndIntercityGeoZonesToAppInstance(zonesDTO: ZonesDTO) {
        App.instance!!.listZonesChelnokAndIntercity = ZonesDTOtoZones().invoke(zonesDTO)
    }

    private fun saveIntercityButtonsInfoToAppInstance(zonesDTO: ZonesDTO) {
        val intercityInfo = ZonesDTOToIntercityButtonInfoMapper().invoke(zonesDTO)
        App.instance!!.listIntercityButtonInfo = intercityInfo
    }

    /**
     * This repeats the zone loop of loadFixedPoints, with the same empty-id and skip-on-failure
     * behaviour, but returns nothing.
     */
    private suspend fun saveChelnokFixedPointsToAppInstance() {
        val app = App.instance!!
        val list = mutableListOf<FixedPoint>()
        val availableZones = app.listZonesChelnokAndIntercity?.common
        if (availableZones == null) {
            app.chelnokFixedPoints = list
            return
        }

        availableZones.forEach { zone ->
            val id = zone.zoneId ?: ""
            val result = zonesNetworkDataSource.loadFixedPoints(LoadFixedPointsRequestBody(id))
            if (result.isRight) {
                list.addAll(PointsDTOtoListFixedPoints().invoke(result.right))
            }
        }
        app.chelnokFixedPoints = list
    }
}
