package ru.alneria.sdk.coordinates

/**
 * Geographic rectangular area.
 *
 * @param southWestPoint southwest corner
 * @param northEastPoint northeast corner
 */
data class GeoRect(
        val southWestPoint: GeoPoint,
        val northEastPoint: GeoPoint
) {
    /**
     * Empty companion object lets extension functions be declared on GeoRect.Companion.
     */
    companion object

    /**
     * Corner order is not enforced on construction, so check this before relying on the rect.
     */
    fun isValid(): Boolean {
        return CoordinatesGlobal.`$isValid`(this)
    }

    fun isDegenerate(): Boolean {
        return CoordinatesGlobal.`$isDegenerate`(this)
    }


    /**
     * Check if bounding box contains another bounding box.
     *
     * @return true if the another bounding box is contained in this one.
     */
    fun contains(rect2: GeoRect): Boolean {
        return CoordinatesGlobal.`$contains`(this, rect2)
    }

    /**
     * Check if bounding box contains given point.
     *
     * @return true if the point is contained in this bounding box.
     */
    fun contains(point: GeoPoint): Boolean {
        return CoordinatesGlobal.`$contains`(this, point)
    }

    /**
     * Check if bounding box intersects another bounding box.
     *
     * @return true if the bounding boxes intersect.
     */
    fun intersects(rect2: GeoRect): Boolean {
        return CoordinatesGlobal.`$intersects`(this, rect2)
    }

    /**
     * Expands the bounding box to include the another bounding box.
     */
    fun expand(rect2: GeoRect): GeoRect {
        // Returns a new GeoRect. This rect's properties are read-only and stay unchanged.
        return CoordinatesGlobal.`$expand`(this, rect2)
    }

    /**
     * Expands the bounding box to include the given point.
     */
    fun expand(point: GeoPoint): GeoRect {
        // Returns a new GeoRect. This rect is left as it is.
        return CoordinatesGlobal.`$expand`(this, point)
    }

}
