/*
 * Turns the purchasable-subscriptions response into domain items, replacing each missing field
 * with an empty string or zero. If the data block or its list is missing, the result is an empty
 * list.
 */
package com.quatedor.mt.client.data.mappers.payment_methods

import com.quatedor.mt.client.data.model.response.payment_methods.SubscriptionsListForBuyDTO
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy

class SubscriptionsListForBuyDTOtoSubscriptionsListForBuy :
    (SubscriptionsListForBuyDTO) -> List<SubscribeForBuy> {
    override fun invoke(dto: SubscriptionsListForBuyDTO): List<SubscribeForBuy> {
        // Mapping runs only when both data and listSubscribes are present. isSelected is true only
        // for the entry whose first index in the list is 0.
        return dto.data?.listSubscribes?.map { subscribe ->
            SubscribeForBuy(
                subscriptionId = subscribe.subscriptionId ?: "",
                tripsCount = subscribe.tripsCount ?: 0,
                cost = subscribe.cost ?: "",
                validity = subscribe.validity ?: 0,
                profit = subscribe.profit ?: "",
                // the first subscription in the list is marked as the most attractive one
                isSelected = dto.data.listSubscribes.indexOf(subscribe) == 0

            )
        } ?: listOf()
    }
}
