/*
 * Loads the order history list and wraps the response, or a Failure, in Either. The server is the
 * given url if there is one, then the discovered base URL, then the built-in default.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.data.model.response.order.OrdersHistoryListDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.util.Constants

internal suspend fun OrderNetworkDataSourceImpl.loadOrdersHistoryBody(
    url: String?,
): Either<Failure, OrdersHistoryListDTO> {
    return try {
        // An empty discovered URL is skipped, so an empty string is never used as the Retrofit
        // base.
        val apiUrl = url
            ?: discoveryRepository.getBaseUrl().takeIf { it.isNotEmpty() }
            ?: Constants.BASE_URL

        val api = provideRetrofitOrder(apiUrl)
        val result = api.loadOrdersHistory()

        if (result.ok) {
            Either.Right(result)
        } else {
            // Using "" as the error reason in the fallback
            Either.Left(fetchError.detectErrorInSuccess(""))
        }
    } catch (ex: Exception) {
        // The request path is reported along with the exception before the exception is mapped to
        // a Failure.
        sendPostParseError(ex, ex.message ?: "", "/order/history")
        Either.Left(fetchError.detectError(ex))
    }
}
