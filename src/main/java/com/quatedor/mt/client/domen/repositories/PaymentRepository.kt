/*
 * Declares suspending payment operations for debt, stored payment methods and subscriptions. Most
 * return an Either with a Failure on the left. getAllPaymentMethods returns a
 * PaymentMethodsWrapper directly, and getAllLiveDataPaymentMethods returns one inside LiveData, so
 * neither has a failure path in its signature.
 */
package com.quatedor.mt.client.domen.repositories

import androidx.lifecycle.LiveData
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList

interface PaymentRepository {

    /**
     * getDebt and loadDebt share the same signature, and both yield a String on success.
     */
    suspend fun getDebt(): Either<Failure, String>
    suspend fun loadDebt(): Either<Failure, String>
    suspend fun payDebt(cardId: String): Either<Failure, PayDebtDTO>


    suspend fun setDefaultPaymentMethod(postSetNewPaymentMethod: PostSetNewPaymentMethod): Either<Failure, Boolean>
    suspend fun getAllPaymentMethods(): PaymentMethodsWrapper
    suspend fun getAllLiveDataPaymentMethods(): LiveData<PaymentMethodsWrapper>
    /**
     * The request body is nullable, so a call may pass null. Success carries the resulting
     * PaymentMethodsWrapper.
     */
    suspend fun loadPaymentMethods(loadPaymentMethodsRequestBody: LoadPaymentMethodRequestBody?): Either<Failure, PaymentMethodsWrapper>
    suspend fun deletePaymentMethod(cardId: String): Either<Failure, Boolean>
    suspend fun getUrlForNewPaymentMethod(): Either<Failure, String>
    /**
     * Yields a UserProfile on success. ProfileRepository declares a method with this same
     * signature.
     */
    suspend fun addCardReference(cardReference: String): Either<Failure, UserProfile>

    suspend fun loadUserSubscriptionsList(): Either<Failure, UserSubscriptionsList>
    suspend fun loadSubscribesListForBuy(): Either<Failure, List<SubscribeForBuy>>
    /**
     * Yields a non-null subscription list.
     */
    suspend fun buySubscription(buySubscriptionRequestBody: BuySubscriptionRequestBody): Either<Failure, UserSubscriptionsList>


}
