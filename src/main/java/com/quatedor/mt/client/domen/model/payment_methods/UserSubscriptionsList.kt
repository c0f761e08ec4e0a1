/*
 * Pairs a list of user subscriptions with total trip-count and finish-time fields. Each nested
 * entry keeps its own ids and trip count, with start and finish times stored as strings.
 */
package com.quatedor.mt.client.domen.model.payment_methods

data class UserSubscriptionsList(
    val totalTripsCount: Int,
    val totalFinishedAt: String,
    val subscriptions: List<UserSubscription>
) {

    data class UserSubscription(
        val userSubscriptionId: String,
        val userId: String,
        val subscriptionId: String,
        val tripsCount: Int,
        val startedAt: String,
        val finishedAt: String
    )
}
