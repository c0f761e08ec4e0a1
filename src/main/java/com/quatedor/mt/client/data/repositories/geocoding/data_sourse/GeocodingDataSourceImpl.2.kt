package com.quatedor.mt.client.data.repositories.geocoding.data_sourse

/**
 * Address lookup paths, one by coordinates and one by search text.
 */
private const val ENDPOINT_LOCATION = "/address/location"
private const val ENDPOINT_SEARCH = "/address/search"
