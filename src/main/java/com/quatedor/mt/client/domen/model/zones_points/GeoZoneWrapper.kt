/*
 * Groups zones into two reassignable lists: intercity and common.
 */
package com.quatedor.mt.client.domen.model.zones_points

data class GeoZoneWrapper(
    var intercity: List<GeoZone>,
    var common: List<GeoZone>

)
