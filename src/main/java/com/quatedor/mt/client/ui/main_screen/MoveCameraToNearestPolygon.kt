/*
 * Centers the map camera at zoom 14 on a point chosen by app mode: in intercity mode the center of
 * the finish zone (when searching the finish on the map) or the start zone, in corporate taxi mode
 * the center of the first corporate zone, and in any other mode the selected city's center.
 */
package com.quatedor.mt.client.ui.main_screen

import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.util.APP_MODE
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Zoom

internal fun MainScreenFragment.moveCameraToNearestPolygon(
    selectedCity: City?,
    appMode: APP_MODE,
    isSearchFinishInMap: Boolean,
) {
    // A null selectedCity leaves the camera where it is, even in intercity or corporate mode.
    selectedCity?.let { city ->
        val nearest: GeoPoint? = when (appMode) {
            APP_MODE.MODE_INTERCITY -> {
                if (isSearchFinishInMap) {
                    App.instance!!.appModeWrapper.finishZone?.centerPoint
                } else
                    App.instance!!.appModeWrapper.startZone?.centerPoint
            }

            APP_MODE.MODE_CORPORATE_TAXI -> {
                mainScreenViewModel.listCorpZones.firstOrNull()?.centerPoint
            }

            else -> {
                GeoPoint(city.cityCenterLatitude, city.cityCenterLongitude)
            }
        }
        // If the chosen zone is null, the corporate zone list is empty, or the map or its camera
        // is null, no move happens.
        nearest?.let { near ->
            map?.camera?.move(
                CameraPosition(
                    point = near,
                    zoom = Zoom(14f)
                )
            )
        }
    }
}
