/*
 * Declares the four order-creation calls as Retrofit suspend POST methods. Each call sends its
 * body through the converter of the Retrofit instance that created it and returns the decoded DTO.
 * Paths resolve against that instance's base URL.
 */
package com.quatedor.mt.client.data.repositories.creating_order

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.data.model.response.MakeOrderResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API для создания заказа
 * */
interface CreatingOrderAPI {

    /**
     * Fetches the candidate routes with their costs. The caller treats a successful reply with an
     * empty costs list as a failure.
     */
    @POST("order/request")
    suspend fun loadRouteList(@Body body: FindRoutesRequestBody): FoundRoutesModelDTO

    @POST("order/eta")
    suspend fun loadEta(@Body body: EtaRequestBody): EtaModelDTO

    /**
     * Success is judged from the isSuccess flag in the decoded DTO, in addition to the HTTP status
     * that Retrofit checks before decoding.
     */
    @POST("order/book")
    suspend fun bookOrder(@Body body: MakeOrderRequestBody): MakeOrderResponseDTO

    /**
     * Unlike the other paths, this one has no order/ prefix, so it resolves directly under the
     * base URL.
     */
    @POST("walking-route")
    suspend fun loadHikingRoute(@Body body: LoadHikingRouteRequestBody): FoundHikingRouteDTO

}
