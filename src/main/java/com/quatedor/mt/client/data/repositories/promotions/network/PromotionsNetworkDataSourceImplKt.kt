/*
 * Endpoint labels sent with error reports, not used to build requests.
 */
package com.quatedor.mt.client.data.repositories.promotions.network

internal const val ENDPOINT_STORIES = "/stories?app_platform=android"

internal const val ENDPOINT_PROMOS = "/promos"
