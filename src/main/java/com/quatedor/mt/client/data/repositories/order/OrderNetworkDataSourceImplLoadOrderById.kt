/*
 * Fetches one order's state and wraps it in Either. The response is on the Right, and a Failure
 * built by fetchError is on the Left. A thrown exception is reported through sendPostParseError
 * before it is mapped.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.data.model.response.OrderDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo

internal suspend fun OrderNetworkDataSourceImpl.loadOrderByIdBody(
    activeOrderInfo: ActiveOrderInfo
): Either<Failure, OrderDTO> {
    return try {
        val apiUrl: String = getUrl(activeOrderInfo.orderId)
        val api = provideRetrofitOrder(apiUrl)
        val result = api.loadOrderById(activeOrderInfo.orderId)

        // Comparing with true sends a null flag to the error branch, the same as false.
        if (result.isSuccess == true) {
            val status = result.data?.orderStatus
            val rejectReason = result.data?.rejectReason

            when {
                // Any status other than pending or rejected succeeds, even when a reject reason is
                // present. For example, a null status passes here.
                status != "pending" && status != "rejected" -> {
                    Either.Right(result)
                }

                // A pending or rejected order with no reject reason still counts as success.
                rejectReason == null -> {
                    Either.Right(result)
                }

                else -> {
                    Either.Left(fetchError.detectErrorInSuccess(rejectReason))
                }
            }
        } else {
            Either.Left(fetchError.detectErrorInSuccess(result.errorReason))
        }
    } catch (ex: Exception) {
        sendPostParseError(ex, ex.message ?: "", "/order/state", activeOrderInfo.toString())
        Either.Left(fetchError.detectError(ex))
    }
}
