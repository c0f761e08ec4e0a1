/*
 * Use case that forwards a BuySubscriptionRequestBody to the payment repository and returns either
 * a Failure or the user's resulting UserSubscriptionsList.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class BuySubscription @Inject constructor(private val paymentRepository: PaymentRepository) : UseCase<Either<Failure, UserSubscriptionsList>, BuySubscriptionRequestBody>() {
  /**
   * The return type is inferred from buySubscription, so that call must keep returning
   * Either<Failure, UserSubscriptionsList> to match the UseCase type arguments.
   */
  override suspend fun run(params: BuySubscriptionRequestBody)= paymentRepository.buySubscription(params)
}
