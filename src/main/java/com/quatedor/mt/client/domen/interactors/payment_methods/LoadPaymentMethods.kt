/*
 * Use case that asks the payment repository for payment methods and returns either a Failure or a
 * PaymentMethodsWrapper; its parameter is nullable, unlike most use cases here.
 */
package com.quatedor.mt.client.domen.interactors.payment_methods

import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class LoadPaymentMethods @Inject constructor(private val paymentRepository: PaymentRepository) :
    UseCase<Either<Failure, PaymentMethodsWrapper>, LoadPaymentMethodRequestBody?>() {
    override suspend fun run(params: LoadPaymentMethodRequestBody?): Either<Failure, PaymentMethodsWrapper> {
        // A null parameter is replaced by a default LoadPaymentMethodRequestBody(), so the
        // repository never receives null; run(null) then behaves like run with a freshly built
        // default body.
        val data = params ?: LoadPaymentMethodRequestBody()
        return paymentRepository.loadPaymentMethods(data)
    }

}
