/*
 * Use case with no input (callers pass None) that returns the repository's loadDebt result: a
 * Failure, or the debt as a String.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class LoadDebt @Inject constructor(val paymentRepository: PaymentRepository)
  : UseCase<Either<Failure, String>, UseCase.None>() {
  /**
   * The string is returned as the repository gives it, with no parsing or formatting here.
   */
  override suspend fun run(params: None): Either<Failure, String> {
    return paymentRepository.loadDebt()
  }
}
