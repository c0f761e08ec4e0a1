package com.quatedor.mt.client.ui.main_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPointsForCorp
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CheckLocationInPolygon
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel(
    private val getAddressByLocation: GetAddressByLocation,
    private val getFixPointById: GetFixPointById,
    private val loadFixedPointsForCorp: LoadFixedPointsForCorp,
    private val getCity: GetCity,
    private val loadChelnokZones: LoadChelnokZones
) : ViewModel() {

    private var lastMarkerPosition: GeoPoint? = null

    private var currentPolygon: GeoZone.Polygon? = null
    private var currentIntercityPolygon: GeoZone.Polygon? = null
    private lateinit var listMainPolygon: List<GeoPoint>
    private lateinit var lastListGeoPoints: MutableList<List<GeoPoint>>
    private lateinit var listCommonZones: List<GeoZone>
    private lateinit var listIntercityZones: List<GeoZone>
    private lateinit var listCorpZones: List<GeoZone>
    private lateinit var startAddress: MutableLiveData<Address?>
    private var isZoneValid: String? = null
    private var cityName: String? = null
    private lateinit var listChelnokFixedPoint: List<FixedPoint>
    private lateinit var listCommonPolygons: MutableList<GeoZone.Polygon>
    private lateinit var listIntercityPolygons: MutableList<GeoZone.Polygon>
    private lateinit var listCorpPolygons: MutableList<GeoZone.Polygon>

    private var listIntercityButtonsInfo: List<AppModeButtonInfo>? = null

    private suspend fun loadStartAddress(point: GeoPoint) {

        // A non-null isZoneValid marks the zone as invalid. Without a polygon or with an invalid
        // zone, the address is cleared instead of being looked up.
        if (currentPolygon == null || isZoneValid != null) {
            startAddress.value = null
            return
        }
        val result = getAddressByLocation.run(point)
        if (result.isRight) {
            cityName = result.right.city
            saveGettingStartAddress(result.right, point)
        } else {
            fetchFailure(result.left)
        }
    }

    private suspend fun loadFixedPoints() {
        // Corporate mode takes points from a per-position request; other modes take them from the
        // current polygon's id list.
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) loadCorpFixedPoints()
        else loadChelnokFixedPoints()
    }

    private suspend fun loadCorpFixedPoints() {
        val markerPosition = lastMarkerPosition ?: return
        // Cached corporate points are stored with the marker position they were loaded for, so the
        // same position never triggers a second request.
        if (markerPosition == App.instance!!.corpFixedPoints?.geoPoint) return
        val requestBody = LoadFixedPointsRequestBody(
            latitude = markerPosition.latitude.value,
            longitude = markerPosition.longitude.value
        )
        val list = loadFixedPointsForCorp.run(requestBody)
        App.instance!!.corpFixedPoints = CorpFixedPoints(markerPosition, list)
    }

    private suspend fun loadChelnokFixedPoints() {
        if (currentPolygon?.fixedPointIds.isNullOrEmpty()) {
            listChelnokFixedPoint = emptyList()
            return
        }
        // currentPolygon is a mutable property and cannot be smart-cast, so it is read again here.
        val fixedPointIds = currentPolygon?.fixedPointIds ?: return
        val listChelnok = mutableListOf<FixedPoint>()
        for (id in fixedPointIds) {
            val result = getFixPointById.run(id)
            // Failed lookups and disabled points are dropped silently, and the result keeps the
            // order of fixedPointIds.
            if (result.isRight && !result.right.isDisabled)
                listChelnok.add(result.right)
        }
        listChelnokFixedPoint = listChelnok
    }

    private suspend fun getZonesList() {
        // A non-empty list means the zones were already built, so they are built only once. The
        // lists must be initialised before this call.
        if (lastListGeoPoints.isNotEmpty()) {
            return
        }
        val zones = App.instance!!.listZonesChelnokAndIntercity
        listCommonZones = if (zones?.common != null) zones.common else emptyList()
        // When both start and finish zones are set, only those two are used as intercity zones.
        // The cast drops their nullability.
        listIntercityZones = if (App.instance!!.appModeWrapper.startZone != null && App.instance!!.appModeWrapper.finishZone != null) {
            listOf(App.instance!!.appModeWrapper.startZone, App.instance!!.appModeWrapper.finishZone) as List<GeoZone>
        } else {
            App.instance!!.listZonesChelnokAndIntercity?.intercity ?: emptyList()
        }

        listCorpZones = App.instance!!.listZonesCorp?.common ?: emptyList()
        // With only corporate zones, the mode is switched and nothing is built. lastListGeoPoints
        // stays empty, so the next call builds again.
        if (listCorpZones.isNotEmpty() && listCommonZones.isEmpty() && App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
            changeAppMode(mode = APP_MODE.MODE_CORPORATE_TAXI)
            return
        }

        // The network load is used only when no common zones are cached. On failure the list stays
        // empty.
        if (listCommonZones.isEmpty()) {
            val list = loadChelnokZones.run(UseCase.None())
            if (list.isRight) {
                listCommonZones = list.right?.common ?: emptyList()
            }
        }
        // The main polygon always comes first. After it come only the polygons of the current
        // mode.
        addMainPolygonToLastList()
        addIntercityPolygonsToListGeoPoints()
        addCorpPolygonsToListGeoPoints()
        addCommonPolygonsToListGeoPoints()
    }

    private fun addMainPolygonToLastList() {
        lastListGeoPoints.add(listMainPolygon)
    }

    private fun addIntercityPolygonsToListGeoPoints() {
        if (listIntercityZones.isNotEmpty()) {
            for (zone in listIntercityZones) {
                if (zone.polygons != null) {
                    for (polygon in zone.polygons) {
                        // Intercity polygons are collected in every mode, because getIntercityInfo
                        // checks them outside intercity mode too.
                        listIntercityPolygons.add(polygon)
                        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY) {
                            lastListGeoPoints.add(polygon.geometry ?: emptyList())
                        }
                    }
                }
            }
        }
    }

    private fun addCorpPolygonsToListGeoPoints() {
        for (zone in listCorpZones) {
            if (zone.polygons != null) {
                for (polygon in zone.polygons) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                        listCorpPolygons.add(polygon)
                        lastListGeoPoints.add(polygon.geometry ?: emptyList())
                    }
                }
            }
        }
    }

    private fun addCommonPolygonsToListGeoPoints() {
        for (zone in listCommonZones) {
            if (zone.polygons != null) {
                for (polygon in zone.polygons) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
                        listCommonPolygons.add(polygon)
                        lastListGeoPoints.add(polygon.geometry ?: emptyList())
                    }
                }
            }
        }
    }

    private fun getIntercityInfo(point: GeoPoint) {
        if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && listIntercityZones.isNotEmpty()) {
            currentIntercityPolygon =
                CheckLocationInPolygon.getPolygonByLocation(listIntercityPolygons, point)
            if (currentIntercityPolygon != null) {
                val intercityZone = listIntercityZones.find { it.zoneId == currentIntercityPolygon?.zoneId }
                // A zone with no allowed destinations returns early and keeps the previous button
                // list.
                if (intercityZone?.allowedZoneDestinations.isNullOrEmpty()) return
                listIntercityButtonsInfo = App.instance?.listIntercityButtonInfo?.filter { it.startZoneId == intercityZone?.zoneId }?.toMutableList() ?: mutableListOf()
            } else {
                // Outside every intercity polygon, all intercity buttons are offered.
                listIntercityButtonsInfo = App.instance!!.listIntercityButtonInfo
            }
        }
    }
}
