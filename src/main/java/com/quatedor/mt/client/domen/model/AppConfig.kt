/*
 * Holds two feature switches, for intercity trips and prebooking.
 */
package com.quatedor.mt.client.domen.model

data class AppConfig(
        val isEnableIntercity: Boolean,
        val isEnablePrebooking: Boolean
)
