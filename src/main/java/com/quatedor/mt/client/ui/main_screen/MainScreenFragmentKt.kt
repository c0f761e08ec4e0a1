/*
 * Constants for the main screen: two public map zoom levels, one for city-selection mode and one
 * for map mode, plus private timing, debounce, preference-key and request-code values.
 */
package com.quatedor.mt.client.ui.main_screen

const val ZOOM_MAP_IS_SELECT_CITY_MODE = 8f
const val ZOOM_MAP_IS_MAP_MODE = 14f
private const val CAMERA_STATE_UPDATE_INTERVAL = 100L
private const val SHARED_NAME_ALERT_FLAG = "SHARED_NAME_ALERT_FLAG"
private const val IS_SHOW_ALERT_KEY = "IS_SHOW_ALERT_KEY"
private const val REQUEST_CODE_LOCATION_SETTING = 101
private const val PREBOOKING = "PreBooking"
private const val ANIMATION_DURATION = 100L
private const val DEBOUNCE_LOW = 500L
private const val DEBOUNCE_HIGH = 2000L

private const val MAX_UPDATE_DELAY_MILLIS = 1000L
private const val INTERVAL_MILLIS = 1000L
private const val MIN_UPDATE_INTERVAL_MILLIS = 1000L
/**
 * Preference file name and the keys under which the last location's latitude and longitude are
 * stored.
 */
private const val LAST_LOCATION_FILE_KEY = "com.quatedor.mt.client.LAST_LOCATION"
private const val LAST_LOCATION_LAT_KEY = "LAST_LOCATION_LAT_KEY"
private const val LAST_LOCATION_LNG_KEY = "LAST_LOCATION_LNG_KEY"
