/*
 * A single subscription offer that can be bought; only isSelected can change after construction.
 */
package com.quatedor.mt.client.domen.model.payment_methods

data class SubscribeForBuy(
    val subscriptionId: String,
    val tripsCount: Int,
    val cost: String,
    val validity: Int,
    val profit: String,
    var isSelected: Boolean
)
