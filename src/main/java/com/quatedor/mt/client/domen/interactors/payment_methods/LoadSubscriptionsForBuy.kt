/*
 * Use case with no input that returns the repository's list of SubscribeForBuy entries, or a
 * Failure, for subscriptions offered for purchase.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class LoadSubscriptionsForBuy @Inject constructor(private val paymentRepository: PaymentRepository) : UseCase<Either<Failure, List<SubscribeForBuy>>, UseCase.None>() {
  /**
   * The result type is inferred from loadSubscribesListForBuy and must stay Either<Failure,
   * List<SubscribeForBuy>>.
   */
  override suspend fun run(params: None) = paymentRepository.loadSubscribesListForBuy()

}
