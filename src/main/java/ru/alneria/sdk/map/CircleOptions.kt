package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint

/** Options of a circle on map. */
public data class CircleOptions(
    /** Coordinate of circle center. */
    val position: GeoPoint,
    /** Radius of the circle in meters. */
    val radius: Meter,
    /** Circle fill color. */
    val color: Color = Color(),
    /** Circle border line width in logical pixels. */
    val strokeWidth: LogicalPixel = LogicalPixel(0f),
    /** Circle border color. */
    val strokeColor: Color = Color(),

    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val levelId: LevelId? = null
) {
    /**
     * Only position and radius are required. The rest default to visible, zero stroke width, zero
     * z-index and no level.
     */
    public companion object
}
