package com.quatedor.mt.client.domen.model

/**
 * The route of an order deeplink: start and end coordinates with their address texts.
 */
data class DeeplinkData(
    val startLat: Double?,
    val startLon: Double?,
    val endLat: Double?,
    val endLon: Double?,
    val fromAddress: String,
    val toAddress: String
)
