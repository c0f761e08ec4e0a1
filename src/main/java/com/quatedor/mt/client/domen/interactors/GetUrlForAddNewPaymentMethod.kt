/*
 * Asks the payment repository for a URL string through getUrlForNewPaymentMethod, taking no
 * parameters and returning its Either of Failure or String unchanged.
 */
package com.quatedor.mt.client.domen.interactors

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetUrlForAddNewPaymentMethod @Inject constructor(
    private val paymentRepository: PaymentRepository
) : UseCase<Either<Failure, String>, None>() {

    override suspend fun run(params: None): Either<Failure, String> {
        return paymentRepository.getUrlForNewPaymentMethod()
    }
}
