/*
 * Use case with no input that returns either a Failure or the user's UserSubscriptionsList, the
 * same result type that BuySubscription returns.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class LoadUserSubscriptionsList @Inject constructor(private val paymentRepository: PaymentRepository) : UseCase<Either<Failure, UserSubscriptionsList>, UseCase.None>() {
  /**
   * The result type is inferred from loadUserSubscriptionsList and must stay Either<Failure,
   * UserSubscriptionsList>.
   */
  override suspend fun run(params: None) = paymentRepository.loadUserSubscriptionsList()

}
