/*
 * Pairs a route-search request body with start and finish address text.
 */
package com.quatedor.mt.client.data.model.request.order

data class FindRoutesWrapper(
    val startAddress: String,
    val finishAddress: String,
    val findRoutesRequestBody: FindRoutesRequestBody
)
