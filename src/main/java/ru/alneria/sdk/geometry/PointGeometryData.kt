/*
 * Holds one of two point forms, a GeoPoint or a GeoPointWithElevation, tagged by a private byte
 * index. The public constructors set the index to 0 or 1. Matching, the is/as accessors, equality
 * and hashing all branch on that index, so callers never cast value themselves.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Представление геометрических данных [PointGeometry](PointGeometry)
 */
public class PointGeometryData private constructor(
    value: Any?,
    private val index: Byte
) {
    public val value: Any?

    public constructor(
        geoPoint: GeoPoint,
    ) : this(geoPoint,  /*index*/0)

    public constructor(
        geoPointWithElevation: GeoPointWithElevation,
    ) : this(geoPointWithElevation,  /*index*/1)

    /**
     * Runs only the handler for the stored variant and returns its result.
     */
    public fun <T> match(
        geoPoint: (GeoPoint) -> T,
        geoPointWithElevation: (GeoPointWithElevation) -> T,
    ): T {
        // Only indices 0 and 1 are set by the public constructors; any other index throws.
        return when (index) {
            /*geoPoint*/ 0.toByte() -> geoPoint(value as GeoPoint)
            /*geoPointWithElevation*/ 1.toByte() -> geoPointWithElevation(value as GeoPointWithElevation)
            else -> throw RuntimeException("Invalid variant index")
        }
    }


    /**
     * Обычная геометрическая точка
     */
    public val isGeoPoint: Boolean
        get() = index == /*geoPoint*/ 0.toByte()

    /**
     * Обычная геометрическая точка
     */
    public val asGeoPoint: GeoPoint?
        get() {
            // Gives null instead of throwing when the point carries elevation.
            return if (index == /*geoPoint*/ 0.toByte()) {
                value as GeoPoint?
            } else {
                null
            }
        }


    /**
     * Геометрическая точка с высотой из ТМО
     */
    public val isGeoPointWithElevation: Boolean
        get() = index == /*geoPointWithElevation*/ 1.toByte()

    /**
     * Геометрическая точка с высотой из ТМО
     */
    public val asGeoPointWithElevation: GeoPointWithElevation?
        get() {
            return if (index == /*geoPointWithElevation*/ 1.toByte()) {
                value as GeoPointWithElevation?
            } else {
                null
            }
        }


    override fun toString(): String {
        return "PointGeometryData($value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false
        // Two instances are equal only when both the variant tag and the point match.
        return this.index == other.index && this.value == other.value
    }

    override fun hashCode(): Int {
        // For example, index 1 and a value hash of 10 give 1*31 + 10 = 41.
        return this.index.hashCode() * 31 + this.value.hashCode()
    }

    /**
     * Assigns the value property, which is declared without an initializer, from the constructor
     * parameter.
     */
    init {
        this.value = value
    }

    public companion object
}
