/*
 * Pairs one geographic point with its fixed points; the list may be null, which is distinct from
 * an empty list.
 */
package com.quatedor.mt.client.ui.main_screen

import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import ru.alneria.sdk.coordinates.GeoPoint

class CorpFixedPoints (
    val geoPoint: GeoPoint,
    val fixedPoints: List<FixedPoint>?
)
