/*
 * Use case with no input that returns the repository's PaymentMethodsWrapper directly, not wrapped
 * in Either, so no Failure is produced at this layer.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class GetAllPaymentMethods @Inject constructor(private val paymentRepository: PaymentRepository)
  : UseCase<PaymentMethodsWrapper, UseCase.None>() {
  /**
   * The result type is inferred and must stay PaymentMethodsWrapper.
   */
  override suspend fun run(params: None) = paymentRepository.getAllPaymentMethods()
}
