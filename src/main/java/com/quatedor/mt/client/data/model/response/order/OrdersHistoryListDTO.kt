/*
 * Maps the JSON body of an order history response for Gson: a success flag, then a data wrapper
 * whose items list holds one entry per past order. Each entry holds card, nested order details,
 * status, money values, time, cancellation info and cities, read from snake_case keys.
 */
package com.quatedor.mt.client.data.model.response.order

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.data.model.response.payment_methods.CardDTO

data class OrdersHistoryListDTO(

    @SerializedName("ok") val ok: Boolean,

    @SerializedName("data") val data: Data

) {
    /**
     * The JSON key items is exposed in Kotlin as listItems.
     */
    data class Data(
        @SerializedName("items") val listItems: List<HistoricalOrderDTO>
    )

    /**
     * Amount arrives as a number and cost as a string, so both are kept as separate fields.
     */
    data class HistoricalOrderDTO(
        @SerializedName("cancel_text") val cancelText: String?,
        @SerializedName("vehicle_label") val vehicleLabel: String?,
        @SerializedName("card") val card: CardDTO,
        @SerializedName("card_id") val cardId: String?,
        @SerializedName("order") val order: OrderDTO,
        @SerializedName("order_status") val orderStatus: String?,
        @SerializedName("amount") val amount: Double?,
        @SerializedName("cost") val cost: String?,
        @SerializedName("time") val time: Long?,
        @SerializedName("cancelled_at") val cancelledAt: String?,
        @SerializedName("start_city") val startCity: String?,
        @SerializedName("finish_city") val finishCity: String?,
        @SerializedName("order_type") val orderType : String?,
        @SerializedName("category") val category : String?
    )

    /**
     * Read from the order key of each history entry.
     */
    data class OrderDTO(
        @SerializedName("order_id") val orderId: String?,
        @SerializedName("date") val date: String?,
        @SerializedName("pickup_stop_name") val pickupStopName: String?,
        @SerializedName("delivery_stop_name") val deliveryStopName: String?,
        @SerializedName("estimated_drive_time") val estimatedDriveTime: String?,
        @SerializedName("pay_type") val payType: String?
    )
}
