/*
 * String keys for map markers: public keys for a marker type and a city marker's name, coordinates
 * and URL, and private keys for a saved last location.
 */
package com.quatedor.mt.client.ui.main_screen.workers

const val MARKER_TYPE = "MARKER_TYPE"

const val MARKER_TYPE_CITY = "MARKER_TYPE_CITY"

const val MARKER_CITY_NAME_KEY = "MARKER_CITY_NAME_KEY"

const val MARKER_CITY_LAT_KEY = "MARKER_CITY_LAT_KEY"

const val MARKER_CITY_LON_KEY = "MARKER_CITY_LON_KEY"

const val MARKER_CITY_URL_KEY = "MARKER_CITY_URL_KEY"

/**
 * Unlike the other keys, this value is package-qualified rather than equal to the constant's name.
 */
private const val LAST_LOCATION_FILE_KEY = "com.quatedor.mt.client.LAST_LOCATION"

private const val LAST_LOCATION_LAT_KEY = "LAST_LOCATION_LAT_KEY"

private const val LAST_LOCATION_LNG_KEY = "LAST_LOCATION_LNG_KEY"
