/*
 * Non-null latitude and longitude pair for a nearest fixed point lookup.
 */
package com.quatedor.mt.client.data.model.request

data class NearestFixedPointRequestBody(
        val latitude: Double,
        val longitude: Double)
