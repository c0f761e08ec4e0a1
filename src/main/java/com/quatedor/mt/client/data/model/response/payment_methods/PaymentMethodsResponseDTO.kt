/*
 * Maps the payment methods JSON reply through Gson. The top-level ok flag sits beside an optional
 * data object, and its item holds the allowed method names, the saved methods grouped by type, the
 * user's current method and id, and the default and additional tariffs. Every nested level is
 * nullable, so callers must null-check each step down from data.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentMethodsResponseDTO(
    @SerializedName("ok")
    val isOk: Boolean,
    @SerializedName("data")
    val data: Data?
) {


    /**
     * The JSON key "item" fills the property items, and it holds one Items object, not a list.
     */
    data class Data(
        @SerializedName("item")
        val items: Items?
    )

    data class Items(
        @SerializedName("allowed_payment_methods")
        val allowedPaymentMethods: ArrayList<String>?,
        @SerializedName("payment_methods")
        val paymentMethods: PaymentMethodsDTO?,
        @SerializedName("user_payment_info")
        val userPaymentInfo: UserPaymentInfoDTO?,
        @SerializedName("default_tariff")
        val defaultTariff: TariffDTO?,
        @SerializedName("additional_tariffs")
        val additionalTariffs: List<TariffDTO>?

    )

    /**
     * The uppercase JSON keys group saved cards and contracts as lists, beside a single
     * subscription object.
     */
    data class PaymentMethodsDTO(
        @SerializedName("CARD")
        val cards: ArrayList<CardDTO>?,
        @SerializedName("CONTRACT")
        val contracts: ArrayList<ContractDTO>?,
        @SerializedName("SUBSCRIPTION")
        val subscriptionDTO: SubscriptionDTO?
    )

    data class UserPaymentInfoDTO(
        @SerializedName("payment_method")
        val paymentMethod: String?,
        @SerializedName("payment_method_id")
        val paymentMethodId: String?
    )

    /**
     * category is the only non-nullable field here, and cost arrives as a string rather than a
     * number.
     */
    data class TariffDTO(
        @SerializedName("category")
        val tariffCategory: String,
        @SerializedName("tariff_id")
        val tariffId: String?,
        @SerializedName("cost")
        val cost: String?,
        @SerializedName("max_cargos")
        val maxCargos: Int?,
        @SerializedName("max_documents")
        val maxDocuments: Int?,
        @SerializedName("max_passengers")
        val maxPassengers: Int?
    )

}
