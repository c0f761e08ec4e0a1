/*
 * Sends a FeedbackRequestBody through the order repository's postFeedback and returns either a
 * Failure or a Boolean, with no handling of its own.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class PostFeedback @Inject constructor(private val orderRepository: OrderRepository) :
    UseCase<Either<Failure, Boolean>, FeedbackRequestBody>() {
    /**
     * The meaning of the Boolean comes from the repository; this use case does not check it.
     */
    override suspend fun run(params: FeedbackRequestBody): Either<Failure, Boolean> =
        orderRepository.postFeedback(params)
}
