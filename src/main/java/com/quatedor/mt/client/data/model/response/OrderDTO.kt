/*
 * Describes the JSON envelope of an order response so that Gson can turn it into Kotlin objects.
 * The top-level object carries a success flag, an error reason and an optional data payload. The
 * payload is built from the nested classes below and from the imported card type. Each property is
 * bound to its JSON key by @SerializedName, so renaming a Kotlin property is safe, but changing
 * the annotation string breaks the mapping. No parsing logic lives here; callers read the fields
 * directly after deserialization.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.data.model.response.payment_methods.CardDTO

/**
 * Callers should check isSuccess and data for null before use. Under Gson's default reflective
 * deserialization, a missing "error_reason" key leaves errorReason null even though its type is
 * non-null, because Gson fills fields without calling the constructor.
 */
data class OrderDTO(
    @SerializedName("success") val isSuccess: Boolean?,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") val errorReason: String,
) {
    /**
     * The "= null" defaults only matter when Kotlin code calls this constructor. Gson skips the
     * constructor, so absent keys become null whether or not a default is declared. State and
     * status values stay as raw strings, with no mapping to enums here.
     */
    data class Data(
        @SerializedName("additional_state") val additionalState: String? = null,
        @SerializedName("cancel_text") val cancelText: String? = null,
        @SerializedName("car") val car: CarDTO? = null,
        @SerializedName("card") val card: CardDTO? = null,
        @SerializedName("card_id") val cardId: String? = null,
        @SerializedName("emergency_cost") val emergencyCost: Double? = null,
        @SerializedName("order") val order: OrderInfoDTO? = null,
        @SerializedName("order_status") val orderStatus: String? = null,
        @SerializedName("order_type") val orderType: String?,
        @SerializedName("tariff_category") val tariffCategory: String?,
        @SerializedName("state") val state: String? = null,
        @SerializedName("state_date") val stateDate: String? = null,
        @SerializedName("trip") val trip: TripDTO? = null,
        @SerializedName("vehicle_id") val vehicleId: String? = null,
        @SerializedName("vehicle_route") val vehicle_route: VehicleRouteDTO? = null,
        @SerializedName("wait_board_time") val waitBoardTime: Long? = null,
        @SerializedName("cancel_free_time") val cancelFreeTime: Long? = null,
        @SerializedName("reject_reason") val rejectReason: String?,
        @SerializedName("free_cancel_count") val freeCancelCount: Int?,
        @SerializedName("free_cancel_until") val freeCancelUntil: String?,
        @SerializedName("driver") val driver: Driver?
    )

    /**
     * Holds only the driver's phone. Every other driver key in the JSON is ignored.
     */
    data class Driver(
        @SerializedName("driver_phone") val driverPhone: String?,
    )

    /**
     * The JSON keys here are camelCase, unlike most keys in Data. The key "color" is bound to
     * carColor, so a lookup by the property name will not match the JSON name.
     */
    data class CarDTO(
        @SerializedName("callId") val callId: String?,
        @SerializedName("carId") val carId: String?,
        @SerializedName("color") val carColor: String?,
        @SerializedName("course") val course: Double?,
        @SerializedName("distance") val distance: Double?,
        @SerializedName("hexColor") val hexColor: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("model") val model: String?,
        @SerializedName("number") val number: String?,
    )

    /**
     * The cost is read as a string. The approximate cost in OrderInfoDTO is a Double, so comparing
     * the two needs a conversion.
     */
    data class TripDTO(
        @SerializedName("cost") val cost: String,
        @SerializedName("stopLatitude") val stopLatitude: Double,
        @SerializedName("stopLongitude") val stopLongitude: Double,
        @SerializedName("time") val time: Long,
    )

    /**
     * Keys mix camelCase ("cityOrderId") and snake_case ("city_from"), and each one must match the
     * server's spelling exactly. The JSON keys "lat" and "lon" fill startLat and startLon. Most
     * types are non-null, but as with the outer classes, Gson can still leave nulls or zero values
     * when a key is missing.
     */
    data class OrderInfoDTO(
        @SerializedName("approximateCost") val approximateCost: Double,
        @SerializedName("cityOrderId") val cityOrderId: Int,
        @SerializedName("city_from") val cityFrom: String,
        @SerializedName("start_city") val startCity: String,
        @SerializedName("delivery_stop_name") val deliveryStopName: String,
        @SerializedName("driverTime") val driverTime: Long,
        @SerializedName("estimated_drive_time") val estimatedDriveTime: Long,
        @SerializedName("finish_city") val finishCity: String,
        @SerializedName("finish_house_number") val finishHouseNumber: String,
        @SerializedName("finish_lat") val finishLat: Double,
        @SerializedName("finish_lon") val finish_lon: Double,
        @SerializedName("finish_out") val finishOut: Boolean,
        @SerializedName("finish_street") val finishStreet: String,
        @SerializedName("from_out") val fromOut: Boolean,
        @SerializedName("house_number") val houseNumber: String,
        @SerializedName("lat") val startLat: Double,
        @SerializedName("lon") val startLon: Double,
        @SerializedName("loyaltyDiscount") val loyaltyDiscount: Int,
        @SerializedName("orderId") val orderId: String,
        @SerializedName("category") val category: String,
        @SerializedName("passenger_count") val passengersCount: Int,
        @SerializedName("document_count") val documentCount: Int,
        @SerializedName("cargo_count") val cargoCount: Int,
        @SerializedName("interval") val interval: List<String>?,
        @SerializedName("estimated_boarded_at") val estimatedBoardedAt: String,
        @SerializedName("park_id") val parkId: String,
        @SerializedName("pay_type") val payType: String,
        @SerializedName("pickup_stop_name") val pickupStopName: String,
        @SerializedName("preOrder") val preOrder: Boolean,
        @SerializedName("tariff") val tariff: String,
        @SerializedName("tariffName") val tariffName: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("max_search_time_at") val maxSearchTimeAt: String,
    )

    /**
     * Gson fills tracks as a concrete ArrayList of strings. Each element is kept as received,
     * without further decoding here.
     */
    data class VehicleRouteDTO(
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("tracks") val listTracks: ArrayList<String>,
    )
}
