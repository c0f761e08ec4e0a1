package com.quatedor.mt.client.ui.favorite_addresses.map_screen

private const val MIN_UPDATE_INTERVAL_MILLIS = 1000L
/**
 * DEBOUNCE_HIGH is four times DEBOUNCE_LOW (2000 against 500).
 */
private const val DEBOUNCE_HIGH = 2000L
private const val REQUEST_CODE_LOCATION_SETTING = 101
private const val MAX_UPDATE_DELAY_MILLIS = 1000L
private const val INTERVAL_MILLIS = 1000L
private const val SHOW_ADDRESS_ISLAND_LAYOUT_NUMBER = 1
private const val OUT_OF_ZONE_ISLAND_LAYOUT_NUMBER = 0
private const val CAMERA_STATE_UPDATE_INTERVAL = 100L
private const val ANIMATION_DURATION = 100L
private const val DEBOUNCE_LOW = 500L
