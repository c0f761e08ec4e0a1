package com.quatedor.mt.client.data.repositories.discovery.data_source

/**
 * The string values, not the constant names, are the stored keys; changing a value orphans
 * preferences saved under the old one.
 */
private const val CORP_API_URL_KEY = "CORP_API_URL_KEY"
private const val CITY_API_URL_KEY = "CITY_API_URL_KEY"
private const val CITY_NAME_KEY = "CITY_NAME_URL_KEY"
private const val CITY_CENTER_LATITUDE_KEY = "CITY_CENTER_LATITUDE_URL_KEY"
private const val CITY_CENTER_LONGITUDE_KEY = "CITY_CENTER_LONGITUDE_URL_KEY"
private const val ORG_ID_KEY = "ORG_ID_KEY"
private const val PREFERENCE_FILE_KEY = "CITY_URL_FILE"
