/*
 * Retrofit declarations for the order endpoints: ETA, route search, booking and prebooking,
 * cancellation, history, feedback, active orders, boarding, draft removal, walking routes and time
 * slots. Each is a suspend call that returns the parsed response body directly. An HTTP error or
 * network failure therefore surfaces as an exception, which callers must catch.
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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    @POST("order/eta") // получение eta
    suspend fun loadEta(
        @Body body: EtaRequestBody
    ): EtaModelDTO

    @POST("order/request") // получение найденных маршрутов
    suspend fun loadRoute(
        @Body body: FindRoutesRequestBody
    ): FoundRoutesModelDTO

    /**
     * Uses the same endpoint as the overload above, and Kotlin picks between them by the
     * argument's static type, so the only difference on the wire is the serialized body.
     */
    @POST("order/request") // получение найденных маршрутов в тарифе
    suspend fun loadRoute(
        @Body body: FindRoutesInTariffRequestBody
    ): FoundRoutesModelDTO

    @POST("order/book") // оформление заявки
    suspend fun makeOrder(
        @Body body: MakeOrderRequestBody
    ): MakeOrderResponseDTO

    /**
     * Returns MakeOrderResponseDTO, the same type as makeOrder, so callers handle booking and
     * prebooking responses the same way.
     */
    @POST("order/prebooking") // оформление предзаказа
    suspend fun makePreBooking(
        @Body body: MakePrebookingRequestBody
    ): MakeOrderResponseDTO

    /**
     * Cancellation, feedback, boarding and draft deletion all answer with SimpleBooleanResponse
     * rather than a domain object.
     */
    @POST("order/cancel") // отмена заказа
    suspend fun postCancelOrder(
        @Body body: CancelOrderRequestBody
    ): SimpleBooleanResponse

    @GET("order/history") // получение истории заказов
    suspend fun loadOrdersHistory(): OrdersHistoryListDTO

    @POST("feedback") // оставить обратную связь
    suspend fun postFeedback(
        @Body body: FeedbackRequestBody
    ): SimpleBooleanResponse

    @GET("order/all-current") // активные заказы
    suspend fun loadCurrentOrders(): CurrentOrdersDTO

    /**
     * The id travels as the globalId query parameter, as in order/state?globalId=42, not as a path
     * segment or in a body.
     */
    @GET("order/state") // заказ по id
    suspend fun loadOrderById(
        @Query("globalId") orderId: String
    ): OrderDTO

    @POST("order/board") // посадка/высадка
    suspend fun postOrderBoard(
        @Body body: PostOrderBoardRequestBody
    ): SimpleBooleanResponse

    /**
     * Uses the same order/request path that loadRoute posts to, but with DELETE and no body or
     * parameters, so the request itself names no particular draft.
     */
    @DELETE("order/request") // удаление черновиков заказа
    suspend fun deleteOrderRequest(): SimpleBooleanResponse

    @POST("walking-route") // построение пешего маршрута
    suspend fun loadHikingRoute(
        @Body body: LoadHikingRouteRequestBody
    ): FoundHikingRouteDTO

    @POST("slots") // получение слотов времени
    suspend fun loadScheduleSlots(
        @Body body: ScheduleSlotsRequestBody
    ): ScheduleSlotsDTO
}
