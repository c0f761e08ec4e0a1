/*
 * Use case with no input that returns the payment repository's LiveData of PaymentMethodsWrapper,
 * which callers observe; there is no Either, so no Failure branch.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import androidx.lifecycle.LiveData

import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class GetAllLiveDataPaymentMethods @Inject constructor(private val paymentRepository: PaymentRepository)
  : UseCase<LiveData<PaymentMethodsWrapper>, UseCase.None>() {
  /**
   * Hands back whatever LiveData instance the repository returns.
   */
  override suspend fun run(params: None) = paymentRepository.getAllLiveDataPaymentMethods()
}
