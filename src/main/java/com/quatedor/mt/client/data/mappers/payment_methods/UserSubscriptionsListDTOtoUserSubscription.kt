package com.quatedor.mt.client.data.mappers.payment_methods

import com.quatedor.mt.client.data.model.response.payment_methods.UserSubscriptionsListDTO
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList

class UserSubscriptionsListDTOtoUserSubscription :
    (UserSubscriptionsListDTO) -> UserSubscriptionsList {

    /**
     * A missing data or item gives zero trips, an empty finish date and no subscriptions.
     */
    override fun invoke(p1: UserSubscriptionsListDTO): UserSubscriptionsList {
        return UserSubscriptionsList(
            totalTripsCount = p1.data?.item?.totalTripsCount ?: 0,
            totalFinishedAt = p1.data?.item?.totalFinishedAt ?: "",
            subscriptions = p1.data?.item?.subscriptions?.map {
                // Null entries in the list are kept as entries with empty ids, empty dates and
                // zero trips, so the list size always matches the response.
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
