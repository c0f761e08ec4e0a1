/*
 * Holds a named map point with coordinates, owning zone and disabled flag.
 */
package com.quatedor.mt.client.domen.model.zones_points

data class FixedPoint(
    val pointId: Int,
    val positionLatitude: Double,
    val positionLongitude: Double,
    val zoneId: String,
    val isDisabled: Boolean,
    val name: String )
