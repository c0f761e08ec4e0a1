/*
 * Contract for the order network calls, mirroring OrderApi but reporting each outcome as an
 * Either<Failure, DTO> value instead of an exception, so callers branch on the result rather than
 * catching. Request bodies and response DTOs are the same types that OrderApi uses. Two methods
 * differ in their inputs: loadOrdersHistory accepts an optional url, and loadOrderById takes an
 * ActiveOrderInfo instead of a bare id string.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesInTariffRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.data.model.response.CurrentOrdersDTO
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.data.model.response.MakeOrderResponseDTO
import com.quatedor.mt.client.data.model.response.OrderDTO
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.order.OrdersHistoryListDTO
import com.quatedor.mt.client.data.model.response.order.ScheduleSlotsDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo

interface OrderNetworkDataSource {

    suspend fun loadEta(
        etaRequestBody: EtaRequestBody
    ): Either<Failure, EtaModelDTO>

    suspend fun loadRouteList(
        findRoutesRequestBody: FindRoutesRequestBody
    ): Either<Failure, FoundRoutesModelDTO>

    /**
     * Overload of loadRouteList chosen at compile time by the body type; both forms yield the same
     * FoundRoutesModelDTO.
     */
    suspend fun loadRouteList(
        findRoutesRequestBody: FindRoutesInTariffRequestBody
    ): Either<Failure, FoundRoutesModelDTO>

    suspend fun makeOrder(
        makeOrderRequestBody: MakeOrderRequestBody
    ): Either<Failure, MakeOrderResponseDTO>

    suspend fun makePreBooking(
        makePrebookingRequestBody: MakePrebookingRequestBody
    ): Either<Failure, MakeOrderResponseDTO>

    suspend fun postCancelOrder(
        cancelOrderRequestBody: CancelOrderRequestBody
    ): Either<Failure, SimpleBooleanResponse>

    /**
     * The null default is declared on the interface, and Kotlin forbids overrides from redeclaring
     * it, so implementations inherit it and callers may omit url.
     */
    suspend fun loadOrdersHistory(
        url : String? = null
    ): Either<Failure, OrdersHistoryListDTO>

    suspend fun postFeedback(
        postFeedback: FeedbackRequestBody
    ): Either<Failure, SimpleBooleanResponse>

    suspend fun loadCurrentOrders(): Either<Failure, CurrentOrdersDTO>

    /**
     * Unlike OrderApi.loadOrderById, which sends a globalId string, this takes the whole
     * ActiveOrderInfo and leaves the mapping to implementations.
     */
    suspend fun loadOrderById(
        activeOrderInfo: ActiveOrderInfo
    ): Either<Failure, OrderDTO>

    suspend fun postOrderBoard(
        postOrderBoardRequestBody: PostOrderBoardRequestBody
    ): Either<Failure, SimpleBooleanResponse>

    /**
     * Takes no arguments, like the DELETE request it mirrors, which carries no body or parameters.
     */
    suspend fun deleteOrderRequest(): Either<Failure, SimpleBooleanResponse>

    suspend fun loadHikingRoute(
        loadHikingRouteRequestBody: LoadHikingRouteRequestBody
    ): Either<Failure, FoundHikingRouteDTO>

    suspend fun loadScheduleSlots(
        scheduleSlotsRequestBody: ScheduleSlotsRequestBody
    ): Either<Failure, ScheduleSlotsDTO>
}
