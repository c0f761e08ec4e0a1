/*
 * Posts a PostOrderBoardRequestBody through the order repository and returns its Either of Failure
 * or Boolean unchanged.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class PostOrderBoard @Inject constructor(private val orderRepository: OrderRepository) :
    UseCase<Either<Failure, Boolean>, PostOrderBoardRequestBody>() {
    /**
     * As in PostFeedback and CancelOrder, the Boolean is not checked here, so a false value still
     * arrives on the success side for the caller to read.
     */
    override suspend fun run(params: PostOrderBoardRequestBody): Either<Failure, Boolean> =
        orderRepository.postOrderBoard(params)
}
