/*
 * Forwards a payment-method deletion to the payment repository, passing the string parameter
 * through unchanged and returning the repository's Either of Failure or Boolean as is.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class DeletePaymentMethod @Inject constructor(
    private val paymentRepository: PaymentRepository
) : UseCase<Either<Failure, Boolean>, String>() {

    override suspend fun run(params: String): Either<Failure, Boolean> {
        return paymentRepository.deletePaymentMethod(params)
    }
}
