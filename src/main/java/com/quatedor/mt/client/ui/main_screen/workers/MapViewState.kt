/*
 * Sealed set of states the map view can receive: main screen data, polygons, a city list with an
 * optional current city, or None.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import ru.alneria.sdk.coordinates.GeoPoint

sealed class MapViewState {

    data class MapViewStateData(
        val data: MainScreenState.Data
    ) : MapViewState()

    /**
     * Each inner list is the GeoPoints of one polygon.
     */
    data class ShowPolygons(
        val listPolygons: List<List<GeoPoint>>
    ) : MapViewState()

    data class ShowCitiesState(
        val listCities: List<City>,
        val currentCity: City?
    ) : MapViewState()

    object None : MapViewState()
}
