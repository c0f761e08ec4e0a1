/*
 * Contract for keeping one current order on the device: its id, a URL and start/finish addresses
 * with coordinates, each read back as a nullable value and cleared on demand.
 */
package com.quatedor.mt.client.data.repositories.order.preferences

interface OrderPreferencesDataSource {
    fun saveOrderId(orderId: String)
    fun saveOrderUrl(url: String)
    fun saveStartFinishPoints(
        startAddress: String,
        startLat: Double,
        startLon: Double,
        finishAddress: String,
        finishLat: Double,
        finishLon: Double
    )

    fun getOrderId(): String?
    fun getOrderUrl(): String?
    fun getStartFinishPoints(): OrderPreferencesDataSourceImpl.Addresses?

    fun clearOrderID()
    fun clearOrderUrl()
}
