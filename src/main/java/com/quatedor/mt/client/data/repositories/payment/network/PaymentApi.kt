/*
 * Retrofit description of the payment endpoints. Paths have no leading slash, so they resolve
 * under the base URL's own path. Every call is a suspend function that returns the parsed DTO, or
 * throws on a non-2xx status or a parse error.
 */
package com.quatedor.mt.client.data.repositories.payment.network

import com.quatedor.mt.client.data.model.request.PayDebtRequestBody
import com.quatedor.mt.client.data.model.request.PostNewPaymentMethod
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.data.model.response.AddNewPaymentMethodDTO
import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.DebtDTO
import com.quatedor.mt.client.data.model.response.payment_methods.PaymentMethodsResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.SelectNewPaymentMethodsResponse
import com.quatedor.mt.client.data.model.response.payment_methods.SubscriptionsListForBuyDTO
import com.quatedor.mt.client.data.model.response.payment_methods.UserSubscriptionsListDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface PaymentApi {

    @POST("cards")
    suspend fun postNewPaymentMethod(
        @Body body: PostNewPaymentMethod
    ) : AddNewPaymentMethodDTO

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing all three as null
     * requests the list with no filters.
     */
    @GET("profile/payment-methods")
    suspend fun loadPaymentMethods(
        @Query("card_id") cardId: String?,
        @Query("start_zone_id") startZoneId: String?,
        @Query("finish_zone_id") finishZoneId: String?
    ): PaymentMethodsResponseDTO

    @GET("user_subscriptions")
    suspend fun loadUserSubscriptions(): UserSubscriptionsListDTO

    @GET("subscriptions")
    suspend fun loadSubscriptions(): SubscriptionsListForBuyDTO

    @POST("user_subscriptions")
    suspend fun buySubscription(@Body body: BuySubscriptionRequestBody): UserSubscriptionsListDTO

    @PUT("profile/payment-methods")
    suspend fun selectNewPaymentMethods(
        @Body body: PostSetNewPaymentMethod
    ): SelectNewPaymentMethodsResponse

    /**
     * Sends the card reference as the card_id query of a GET on the profile endpoint and returns
     * the profile.
     */
    @GET("profile/info")
    suspend fun addCardReference(
        @Query("card_id") reference: String
    ): UserProfileResponseDTO

    @POST
    suspend fun deletePaymentMethod(
        @Url url: String,
    ): SimpleBooleanResponse

    @GET("debt")
    suspend fun loadDebt(): DebtDTO

    /**
     * Uses PUT with a JSON body holding the card to charge.
     */
    @PUT("pay_debt")
    suspend fun payDebt(@Body body: PayDebtRequestBody): PayDebtDTO
}
