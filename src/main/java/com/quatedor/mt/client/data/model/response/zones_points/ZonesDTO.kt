/*
 * Gson fills these nested classes from a zones response: the root holds an ok flag and a Data
 * wrapper with one Item, which splits zones into common and intercity lists of GeoZone, each with
 * optional polygons and a center point. The classes hold no logic.
 */
package com.quatedor.mt.client.data.model.response.zones_points

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by their SerializedName keys, not by Kotlin property names, so isOk reads
 * the JSON key ok.
 */
data class ZonesDTO(
    @SerializedName("ok")
    val isOk: Boolean,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("item")
        val item: Item
    )

    /**
     * Either list may be null, so callers must handle a missing list apart from an empty one.
     */
    data class Item(
        @SerializedName("common")
        val common: List<GeoZone>?,
        @SerializedName("intercity")
        val intercity: List<GeoZone>?
    )

    /**
     * Only zoneId is non-nullable here; callers must null-check every other field.
     */
    data class GeoZone(
        @SerializedName("zone_id")
        val zoneId: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("polygons")
        val polygons: List<Polygons>?,
        @SerializedName("center_point")
        val centerPoint: CenterPoint?,
        @SerializedName("hidden")
        val isHidden: Boolean?,
        @SerializedName("start_work")
        val startWork: String?,
        @SerializedName("end_work")
        val endWork: String?,
        @SerializedName("technical_works")
        val technicalWorks: Boolean?,
        @SerializedName("time_zone")
        val timeZone: String?,
        @SerializedName("display_text")
        val displayText: String?,
        @SerializedName("display_image_link")
        val displayImageLink: String?,
        @SerializedName("display_background_color")
        val displayBackgroundColor: String?,
        @SerializedName("allowed_zone_destinations")
        val allowedZoneDestinations: List<String>?
    )

    data class Polygons(
        @SerializedName("polygon_id")
        val polygonId: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("fixed_point_ids")
        val fixedPointIds: List<Int>?,
        @SerializedName("geometry")
        val geometry: List<List<Double>>?
    )

    /**
     * Renaming these properties leaves parsing intact as long as the annotations keep the latitude
     * and longitude keys.
     */
    data class CenterPoint(
        @SerializedName("latitude")
        val centerLatitude: Double?,
        @SerializedName("longitude")
        val centerLongitude: Double?
    )
}
