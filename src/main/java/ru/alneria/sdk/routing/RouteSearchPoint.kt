package ru.alneria.sdk.routing

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Only coordinates must be given. Course and levelId default to null, and all four fields take
 * part in equality.
 */
public data class RouteSearchPoint(
    /**
     * Point coordinates.
     */
    public val coordinates: GeoPoint,
    /**
     * Course, if known.
     */
    public val course: Bearing? = null,
    /**
     * ID of the map object for this point. Defaults to an empty ID.
     */
    public val objectId: DgisObjectId = DgisObjectId(0, 0),
    /**
     * Indoor level of the point, if any.
     */
    public val levelId: LevelId? = null,
) {
    companion object
}
