/*
 * Use case that sends a PostSetNewPaymentMethod to the repository's setDefaultPaymentMethod and
 * returns either a Failure or a Boolean result.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class SelectNewPaymentMethod @Inject constructor(private val paymentRepository: PaymentRepository) : UseCase<Either<Failure, Boolean>, PostSetNewPaymentMethod>() {
  /**
   * The Boolean from the repository is passed through as is; a false value stays on the Right side
   * and does not become a Failure.
   */
  override suspend fun run(params: PostSetNewPaymentMethod): Either<Failure, Boolean> = paymentRepository.setDefaultPaymentMethod(params)
}
