/*
 * Flattens the user's subscription response into one domain object that holds the trip totals and
 * the per-subscription list. Any missing number becomes 0 and any missing text becomes an empty
 * string.
 */
package com.quatedor.mt.client.data.mappers.payment_methods

import com.quatedor.mt.client.data.model.response.payment_methods.UserSubscriptionsListDTO
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList

class UserSubscriptionsListDTOtoUserSubscription :
    (UserSubscriptionsListDTO) -> UserSubscriptionsList {

    override fun invoke(dto: UserSubscriptionsListDTO): UserSubscriptionsList {
        return UserSubscriptionsList(
            totalTripsCount = dto.data?.item?.totalTripsCount ?: 0,
            totalFinishedAt = dto.data?.item?.totalFinishedAt ?: "",
            subscriptions = dto.data?.item?.subscriptions?.map {
                // Entries in the list may themselves be null. A null entry is not dropped: it
                // still becomes a UserSubscription with every field set to its default.
                UserSubscriptionsList.UserSubscription(
                    userSubscriptionId = it?.userSubscriptionId ?: "",
                    userId =it?.userId ?: "",
                    subscriptionId = it?.subscriptionId ?: "",
                    tripsCount = it?.tripsCount ?: 0,
                    startedAt = it?.startedAt ?: "",
                    finishedAt = it?.finishedAt ?: ""

                )
            }?.toList() ?: listOf())
    }

}
