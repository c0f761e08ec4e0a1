/*
 * Loads current orders through the order repository and returns its Either of Failure or String
 * unchanged; the None parameter carries nothing and is ignored.
 */
package com.quatedor.mt.client.domen.interactors.orders

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadCurrentOrders @Inject constructor(private val orderRepository: OrderRepository) : UseCase<Either<Failure, String>, None>() {
    override suspend fun run(params: None): Either<Failure, String> {
        return orderRepository.loadCurrentOrders()
    }
}
