/*
 * Endpoint labels passed with error reports to show which zones request failed.
 */
package com.quatedor.mt.client.data.repositories.zones.data_source.network

const val ENDPOINT_SERVICE_ZONES: String = "/service_zones"

const val ENDPOINT_FIXED_POINTS: String = "/fixed_points"
const val ENDPOINT_FIXED_POINTS_NEAREST: String = "/fixed-points/nearest"
