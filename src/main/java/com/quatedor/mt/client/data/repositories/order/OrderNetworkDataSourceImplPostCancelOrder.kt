/*
 * Posts a cancel request and returns the server's boolean response as Right. It returns a Failure
 * as Left when the server reports no success or the call throws.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.Constants

internal suspend fun OrderNetworkDataSourceImpl.postCancelOrderBody(
    cancelOrderRequestBody: CancelOrderRequestBody,
): Either<Failure, SimpleBooleanResponse> {
    return try {
        // The server is the request body's own apiUrl when that is set. Otherwise it is the
        // non-empty discovered base URL, and failing that Constants.BASE_URL.
        val apiUrl = cancelOrderRequestBody.apiUrl
            ?: discoveryRepository.getBaseUrl().takeIf { it.isNotEmpty() }
            ?: Constants.BASE_URL

        val api = provideRetrofitOrder(apiUrl)

        val result = api.postCancelOrder(cancelOrderRequestBody)

        if (result.isSuccess) {
            Either.Right(result)
        } else {
            // No server reason is passed here, unlike loadOrderByIdBody, which forwards
            // errorReason.
            Either.Left(fetchError.detectErrorInSuccess(""))
        }
    } catch (ex: Exception) {
        // The request body's text goes into the error report next to the cancel path.
        sendPostParseError(ex, ex.message ?: "", "/order/cancel", cancelOrderRequestBody.toString())
        Either.Left(fetchError.detectError(ex))
    }
}
