/*
 * Declares top-level native map functions, seen from Java as static members of MapGlobal: fitting
 * a camera to objects or geometry, creating images, raster tile sources and location controllers,
 * parsing GeoJSON, and converting between projection and style zoom.
 */
@file:JvmName("MapGlobal")

package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.routing.GeoPointRouteAttribute

public external fun calcPosition(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null,
): CameraPosition

public external fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null,
): CameraPosition

/**
 * The JVM name begins with a dollar sign, so Java callers see this function as $createImage.
 */
@JvmName("\$createImage")
public external fun createImage(context: Context, loader: ImageLoader): Image

public external fun createRasterTileDataSource(
    context: Context,
    sublayerName: String,
    urlTemplate: String,
): Source

public external fun createRawMyLocationController(): MyLocationController

public external fun createSmoothMyLocationController(): MyLocationController

public external fun createZoomToTiltRelation(points: kotlin.collections.Map<StyleZoom, Tilt>): ZoomToTiltRelation

public external fun parseGeoJson(geoJsonData: kotlin.String): List<GeometryMapObject>

public external fun parseGeoJsonFile(fsPath: kotlin.String): List<GeometryMapObject>

/**
 * Converts a projection zoom to a style zoom at the given latitude; styleZToProjectionZ below
 * takes the reverse direction with the same latitude input.
 */
public external fun projectionZToStyleZ(
    projectionZ: Zoom,
    latitude: Latitude,
): StyleZoom

public external fun styleZToProjectionZ(
    styleZ: StyleZoom,
    latitude: Latitude,
): Zoom

public external fun toMapGeometry(geometry: GeoPointRouteAttribute): Geometry

public external fun zoomOutToFit(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    size: ScreenSize? = null,
): CameraPosition

public external fun zoomOutToFit(
    camera: BaseCamera,
    geometry: Geometry,
    size: ScreenSize? = null,
): CameraPosition
