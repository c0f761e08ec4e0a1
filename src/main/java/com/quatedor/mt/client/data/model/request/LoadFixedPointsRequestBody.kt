/*
 * Holds optional filters for a fixed point lookup by zone, name or coordinates; each defaults to
 * null.
 */
package com.quatedor.mt.client.data.model.request

data class LoadFixedPointsRequestBody(val zoneId: String? = null,
                                      val name: String? = null,
                                      val latitude: Double? = null,
                                      val longitude: Double? = null)
