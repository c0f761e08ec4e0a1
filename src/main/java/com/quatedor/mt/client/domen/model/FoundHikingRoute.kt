package com.quatedor.mt.client.domen.model

/**
 * A walking route: points as [longitude, latitude] pairs, duration in seconds.
 */
data class FoundHikingRoute(
    val list: MutableSet<List<Double>>,
    val duration: Double,
    val isNeedCross: Boolean
)
