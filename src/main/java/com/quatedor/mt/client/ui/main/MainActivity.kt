package com.quatedor.mt.client.ui.main

/**
 * File key plus the two keys holding the last location's latitude and longitude.
 */
private const val LAST_LOCATION_FILE_KEY = "com.quatedor.mt.client.LAST_LOCATION"
private const val LAST_LOCATION_LAT_KEY = "LAST_LOCATION_LAT_KEY"
private const val LAST_LOCATION_LNG_KEY = "LAST_LOCATION_LNG_KEY"
