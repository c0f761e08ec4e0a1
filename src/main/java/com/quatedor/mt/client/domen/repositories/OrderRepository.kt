/*
 * Declares suspending order operations, from posting and booking through history, routes, ETA,
 * cancellation and feedback, each returning an Either whose left side is a Failure. Results range
 * from a bare Boolean or String to full models such as CurrentOrder or FoundRoutesModel, so
 * callers must unwrap the Either before using the value.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesInTariffRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.EtaModel
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.order.ScheduleSlots

interface OrderRepository {
    suspend fun postOrderBoard(postOrderBoardRequestBody: PostOrderBoardRequestBody): Either<Failure, Boolean>
    /**
     * Success yields a String, not an order model.
     */
    suspend fun makeOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, String>
    /**
     * Takes no arguments and yields a String on success, the same result type as makeOrder.
     */
    suspend fun loadCurrentOrders(): Either<Failure, String>


    suspend fun makePreBooking(makePrebookingRequestBody: MakePrebookingRequestBody
    ): Either<Failure, String>

    /**
     * url is optional and defaults to null, so a no-argument call is valid.
     */
    suspend fun loadOrdersHistory(url : String? = null
    ): Either<Failure, OrdersHistoryList>

    /**
     * The order is looked up from an ActiveOrderInfo rather than a plain id, and a found order
     * arrives as a CurrentOrder.
     */
    suspend fun getOrderById(activeOrderInfo: ActiveOrderInfo
    ): Either<Failure, CurrentOrder>

    suspend fun loadScheduleSlots(scheduleSlotsRequestBody: ScheduleSlotsRequestBody
    ): Either<Failure, ScheduleSlots>

    suspend fun postCancelOrder(cancelOrderRequestBody: CancelOrderRequestBody
    ): Either<Failure, Boolean>

    suspend fun postFeedback(feedbackRequestBody: FeedbackRequestBody
    ): Either<Failure, Boolean>

    /**
     * Overloaded with the next method. The compiler picks one by whether a FindRoutesWrapper or a
     * FindRoutesInTariffRequestBody is passed, and both yield a FoundRoutesModel.
     */
    suspend fun findRoutes(findRoutesWrapper: FindRoutesWrapper
    ): Either<Failure, FoundRoutesModel>

    suspend fun findRoutes(findRoutesRequestBody: FindRoutesInTariffRequestBody
    ): Either<Failure, FoundRoutesModel>

    suspend fun findHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody
    ): Either<Failure, FoundHikingRoute>

    suspend fun loadEta(etaRequestBody: EtaRequestBody
    ): Either<Failure, EtaModel>

    /**
     * Takes no arguments. The success value is nullable, so a Right holding null is a valid result
     * distinct from a Failure.
     */
    suspend fun getOrderWithHistory(): Either<Failure, OrdersHistoryList.HistoricalOrder?>

    /**
     * Yields a SimpleBooleanResponse rather than the plain Boolean used by postCancelOrder.
     */
    suspend fun deleteOrderRequest(): Either<Failure, SimpleBooleanResponse>

}
