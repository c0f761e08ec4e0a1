/*
 * Converts the payment methods response into a PaymentMethodsWrapperEntity that holds cards,
 * corporate contracts, an optional subscription, tariffs and the user's current payment choice.
 * Selection flags come from comparing each item with userPaymentInfo. The default tariff is built
 * first and then appended to the additional tariffs, so it appears both in tariffs and as
 * defaultTariff. Missing values fall back to empty strings, zeros, false, one passenger, or
 * ON_PLACE for the payment method type.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.payment_methods.PaymentMethodsResponseDTO
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperEntity
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import com.quatedor.mt.client.util.TariffCategory

class PaymentMethodsDTOtoPaymentMethods :
    Function1<PaymentMethodsResponseDTO, PaymentMethodsWrapperEntity> {
    override fun invoke(response: PaymentMethodsResponseDTO): PaymentMethodsWrapperEntity {
        // A card is selected only when its id equals paymentMethodId and paymentMethod is CARD. If
        // a card and a contract share an id, only the kind named by paymentMethod is marked. Card
        // fields are passed through without defaults.
        val cards = response.data?.items?.paymentMethods?.cards?.map {
            Card(
                cardId = it.cardId,
                pan = it.pan,
                isDefault = it.isDefault,
                isSelect = (it.cardId == response.data?.items?.userPaymentInfo?.paymentMethodId && response.data?.items?.userPaymentInfo?.paymentMethod == "CARD")
            )
        }?.toMutableList() ?: mutableListOf()
        // Contracts use the same id-plus-kind test with CONTRACT. msgUnavailableTariff is
        // stringified, and null becomes an empty string.
        val contracts = response.data?.items?.paymentMethods?.contracts?.map {
            CorporateRate(
                tariffId = it.tariffId ?: "",
                name = it.name ?: "",
                cost = it.cost ?: 0.0,
                maxPassengers = it.maxPassengers ?: 0,
                tripsPerDay = it.tripsPerDay ?: 0,
                isAvailable = it.isAvailable ?: false,
                remainingTrips = it.remainingTrips ?: 0,
                msgUnavailableTariff = it.msgUnavailableTariff?.toString() ?: "",
                balance = it.balance ?: "",
                isSelect = (it.tariffId == response.data?.items?.userPaymentInfo?.paymentMethodId && response.data?.items?.userPaymentInfo?.paymentMethod == "CONTRACT")
            )
        }?.toMutableList() ?: mutableListOf()
        // A subscription is only absent when its trip count is explicitly zero
        val subscription = if (response.data?.items?.paymentMethods?.subscriptionDTO?.totalTripsCount != 0) {
            // When subscriptionDTO itself is null, null != 0 holds, so this branch still runs and
            // builds an empty finish date, zero trips and one passenger. isSelect checks only that
            // paymentMethod is SUBSCRIPTION, with no id comparison.
            Subscription(
                totalFinishedAt = response.data?.items?.paymentMethods?.subscriptionDTO?.totalFinishedAt ?: "",
                totalTripsCount = response.data?.items?.paymentMethods?.subscriptionDTO?.totalTripsCount ?: 0,
                isSelect = (response.data?.items?.userPaymentInfo?.paymentMethod == "SUBSCRIPTION"),
                maxPassengers = response.data?.items?.paymentMethods?.subscriptionDTO?.maxPassengers ?: 1
            )
        } else {
            null
        }
        // Built before the additional tariffs so the same instance can be appended to that list
        // and also returned as defaultTariff. Its cost is a string that defaults to empty.
        val defaultTariff = Tariff(
            tariffCategory = tariffConverter(response.data?.items?.defaultTariff?.tariffCategory),
            tariffId = response.data?.items?.defaultTariff?.tariffId ?: "",
            cost = response.data?.items?.defaultTariff?.cost ?: "",
            maxCargos = response.data?.items?.defaultTariff?.maxCargos ?: 0,
            maxDocuments = response.data?.items?.defaultTariff?.maxDocuments ?: 0,
            maxPassengers = response.data?.items?.defaultTariff?.maxPassengers ?: 1
        )
        // The list is made mutable so the default tariff can be added. A null list becomes empty,
        // so tariffs always holds at least the default tariff.
        val additionalTariffs = response.data?.items?.additionalTariffs?.map {
            Tariff(
                tariffCategory = tariffConverter(it.tariffCategory),
                tariffId = it.tariffId ?: "",
                cost = it.cost ?: "",
                maxCargos = it.maxCargos ?: 0,
                maxDocuments = it.maxDocuments ?: 0,
                maxPassengers = it.maxPassengers ?: 1
            )
        }?.toMutableList() ?: mutableListOf()
        // The default tariff is listed among the additional ones as well
        additionalTariffs.add(defaultTariff)
        // With no userPaymentInfo, the type defaults to ON_PLACE and the id to an empty string,
        // and no card or contract is selected.
        return PaymentMethodsWrapperEntity(
            allowedPaymentMethods = response.data?.items?.allowedPaymentMethods ?: mutableListOf(),
            listCards = cards,
            listCorporateRate = contracts,
            subscription = subscription,
            paymentMethodType = response.data?.items?.userPaymentInfo?.paymentMethod ?: "ON_PLACE",
            paymentMethodId = response.data?.items?.userPaymentInfo?.paymentMethodId ?: "",
            tariffs = additionalTariffs,
            defaultTariff = defaultTariff
        )
    }

    /**
     * Both STANDARD and any unknown or null string map to TARIFF_COMFORT, and only BUSINESS maps
     * elsewhere. Unlike convertTariffCategory in the route mapper, this mapping does not consult
     * the app mode.
     */
    private fun tariffConverter(tariffCategory: String?): TariffCategory {
        return when (tariffCategory) {
            "STANDARD" -> TariffCategory.TARIFF_COMFORT
            "BUSINESS" -> TariffCategory.TARIFF_BUSINESS
            else -> TariffCategory.TARIFF_COMFORT
        }
    }
}
