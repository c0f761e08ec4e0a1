/*
 * Holds the full state of an order in progress: the ride request, the assigned car and driver, the
 * trip's cost and stop, the vehicle's position and route, and the cancellation terms. CurrentOrder
 * combines one value of each nested data class, so equals, hashCode, copy and toString cover all
 * of them. Only Order has mutable fields.
 */
package com.quatedor.mt.client.domen.model.order

import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.util.TariffCategory
import java.util.Calendar
import ru.alneria.sdk.coordinates.GeoPoint

//Current orders model class
data class CurrentOrder (
val additionalState: String,
    val cancelText: String,
val car: Car,
val card:Card,
val cardId: String,
val emergencyCost: Double,

val order: Order,
val orderStatus: String,

val state: String,
val stateDate: String,

val trip: Trip,

val vehicleId: String,

val vehicleRoute: VehicleRoute,

val waitBoardTime: Long,

    val cancelFreeTime: Int,
    val freeCancelUntil : String,
    val freeCancelCount: Int,
    val driver: Driver
){
    /**
     * Carries the car's identity, its look and its live position. There are two separate ids,
     * carId and id.
     */
    data class Car (
    val carId: String,
    val carColor: String,
    val course: Double,
    val distance: Double,
    val hexColor: String,
    val id: String,
    val label:  String,
    val latitude: Double,
    val longitude: Double,
    val model: String,
    val number: String)

   /**
    * The start and finish coordinates and addresses are var, so they can be changed in place
    * without copy. The four Calendar fields may be null. tariffCategory is nullable and defaults
    * to TARIFF_STANDARD when it is omitted, apart from the non-null category.
    */
   data class Order(
       val approximateCost: Double,
       val cityOrderId: Int,
       val cityFrom: String,
       val deliveryStopName: String,
       val driverTime: Int,
       val estimatedDriveTime: Int,
       val startCity: String,
       val finishCity: String,
       val finishHouseNumber: String,
       var finishLat: Double,
       var finishLon: Double,
       var finishAddress: String,
       val finishOut: Boolean,
       val finishStreet: String,
       val fromOut: Boolean,
       val houseNumber: String,
       var startLat: Double,
       var startLon: Double,
       var startAddress: String,

       val loyaltyDiscount: Int,

       val orderId: String,

       val category: TariffCategory,
       val passengersCount: Int,
       val documentCount: Int,
       val cargoCount: Int,

       val parkId: String,
       val payType: String,
       val pickupStopName: String,
       val preOrder: Boolean,
       val tariff: String,
       val tariffName: String,
       val updatedAt: String,
       val userId: String,
       val maxSearchTimeAt: String,
       val date: Calendar?,
       val startTimeInterval: Calendar?,
       val endTimeInterval: Calendar?,
       val exactTime: Calendar?,
       val orderType: String,
       val tariffCategory: TariffCategory? = TariffCategory.TARIFF_STANDARD,
       )


    /**
     * cost is a String, unlike Order.approximateCost, so it needs parsing before any arithmetic.
     */
    data class Trip(
        val cost: String,
        val stopLatitude: Double,
        val stopLongitude: Double,
        val time: Int
    )

    /**
     * A null listTracks is different from an empty one. Each inner list is its own sequence of
     * GeoPoints.
     */
    data class VehicleRoute(
        val latitude: Double,
        val longitude: Double,
        val listTracks: List<List<GeoPoint>>?
    )

    data class Driver(
        val driverPhone: String
    )

}
