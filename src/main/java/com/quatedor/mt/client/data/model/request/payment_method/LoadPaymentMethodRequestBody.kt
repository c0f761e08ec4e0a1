/*
 * Carries an optional card id and start and finish zone ids, all null by default;
 * isSavePaymentMethod defaults to true and lacks @SerializedName.
 */
package com.quatedor.mt.client.data.model.request.payment_method

import com.google.gson.annotations.SerializedName

data class LoadPaymentMethodRequestBody(
        @SerializedName("card_id")
        val cardId: String? = null,

        @SerializedName("start_zone_id")
        val startZoneId: String? = null,

        @SerializedName("finish_zone_id")
        val finishZoneId: String? = null,

        val isSavePaymentMethod: Boolean = true
)
