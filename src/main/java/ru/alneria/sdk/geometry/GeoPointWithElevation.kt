package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/**
 *  Географическая точка с высотой
 *
 * @property latitude    Широта
 * @property longitude   Долгота
 * @property elevation   Высота
 */
public data class GeoPointWithElevation(
    val latitude: Latitude,
    val longitude: Longitude,
    val elevation: Elevation = Elevation()
) {
    /**
     * Elevation defaults to zero metres. The empty companion allows companion extensions.
     */
    public companion object
}
