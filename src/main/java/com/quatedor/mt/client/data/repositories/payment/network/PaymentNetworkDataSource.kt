/*
 * Payment operations offered to the rest of the app as suspend calls whose results are Either
 * values, with Failure on the Left and the server DTO on the Right. Callers pass plain values such
 * as a card id or a default flag, and PaymentNetworkDataSourceImpl builds the request bodies from
 * them.
 */
package com.quatedor.mt.client.data.repositories.payment.network

import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.data.model.response.AddNewPaymentMethodDTO
import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.DebtDTO
import com.quatedor.mt.client.data.model.response.payment_methods.PaymentMethodsResponseDTO
import com.quatedor.mt.client.data.model.response.payment_methods.SelectNewPaymentMethodsResponse
import com.quatedor.mt.client.data.model.response.payment_methods.SubscriptionsListForBuyDTO
import com.quatedor.mt.client.data.model.response.payment_methods.UserSubscriptionsListDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface PaymentNetworkDataSource {

    suspend fun postNewPaymentMethod(isDefault: Boolean): Either<Failure,AddNewPaymentMethodDTO>

    /**
     * A null body is allowed and means no card or zone filter is sent.
     */
    suspend fun loadPaymentMethod(paymentMethodRequestBody: LoadPaymentMethodRequestBody?): Either<Failure,PaymentMethodsResponseDTO>

    suspend fun selectNewPaymentMethods(postSetNewPaymentMethod: PostSetNewPaymentMethod): Either<Failure,SelectNewPaymentMethodsResponse>

    suspend fun addCardReference(cardReference: String): Either<Failure,UserProfileResponseDTO>

    /**
     * Takes only the card id; the request path is built from it.
     */
    suspend fun deletePaymentMethod(cardId: String): Either<Failure,SimpleBooleanResponse>

    suspend fun buySubscription(buySubscriptionRequestBody: BuySubscriptionRequestBody):
            Either<Failure, UserSubscriptionsListDTO>

    suspend fun loadUserSubscriptions(): Either<Failure, UserSubscriptionsListDTO>

    suspend fun loadSubscriptionsForBuy(): Either<Failure, SubscriptionsListForBuyDTO>

    suspend fun loadDebt(): Either<Failure, DebtDTO>

    /**
     * Takes the id of the card to charge for the outstanding debt.
     */
    suspend fun payDebt(cardID: String): Either<Failure, PayDebtDTO>
}
