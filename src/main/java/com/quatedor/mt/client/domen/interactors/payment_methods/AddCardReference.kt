/*
 * Use case that passes a string to the payment repository's addCardReference and returns the
 * repository's Either unchanged: a Failure or the resulting UserProfile.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class AddCardReference @Inject constructor(private val paymentRepository: PaymentRepository) : UseCase<Either<Failure, UserProfile>, String>() {
  /**
   * No checks happen here, so an empty or malformed string reaches the repository as is.
   */
  override suspend fun run(params: String): Either<Failure, UserProfile> = paymentRepository.addCardReference(params)
}
