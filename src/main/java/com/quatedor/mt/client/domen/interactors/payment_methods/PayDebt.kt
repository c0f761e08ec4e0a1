/*
 * Use case that forwards a string to the payment repository's payDebt and returns either a Failure
 * or a PayDebtDTO response.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class PayDebt @Inject constructor(val paymentRepository: PaymentRepository) : UseCase<Either<Failure, PayDebtDTO>, String>() {
  /**
   * The string goes to the repository unchecked.
   */
  override suspend fun run(params: String): Either<Failure, PayDebtDTO> {
    return paymentRepository.payDebt(params)
  }
}
