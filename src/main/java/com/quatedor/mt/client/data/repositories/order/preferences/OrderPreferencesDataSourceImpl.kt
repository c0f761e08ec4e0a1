/*
 * Stores the current order in one SharedPreferences file: the id and URL as plain strings and the
 * two route points as one Gson-serialised Addresses JSON string. The editor made in init is reused
 * by saveOrderId and saveStartFinishPoints, while the other writes open a fresh editor. The
 * getters return null for a key never written.
 */
package com.quatedor.mt.client.data.repositories.order.preferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import javax.inject.Inject

class OrderPreferencesDataSourceImpl @Inject constructor(
    context: Context
) : OrderPreferencesDataSource {

    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        // The file is opened in MODE_PRIVATE, and the order id, URL and addresses all share this one file.
        sharedPreferences = context.getSharedPreferences("com.quatedor.mt.client.ORDER_ID", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    override fun saveOrderId(orderId: String) {
        // commit() writes synchronously on the calling thread, so the id is stored before this
        // returns; the other saves use asynchronous apply().
        editor.putString("ORDER_ID", orderId).commit()
    }

    override fun saveOrderUrl(url: String) {
        sharedPreferences.edit().putString("com.quatedor.mt.client.ORDER_URL", url).apply()
    }

    override fun saveStartFinishPoints(
        startAddress: String,
        startLat: Double,
        startLon: Double,
        finishAddress: String,
        finishLat: Double,
        finishLon: Double
    ) {
        val addresses = Addresses(startAddress, startLat, startLon, finishAddress, finishLat, finishLon)
        val json = Gson().toJson(addresses)
        editor.putString("com.quatedor.mt.client.ORDER_ADDRESSES", json).apply()
    }

    override fun getOrderId(): String? = sharedPreferences.getString("ORDER_ID", null)

    override fun getOrderUrl(): String? = sharedPreferences.getString("com.quatedor.mt.client.ORDER_URL", null)

    override fun getStartFinishPoints(): Addresses? {
        val json = sharedPreferences.getString("com.quatedor.mt.client.ORDER_ADDRESSES", null)
        // With no stored JSON, Gson's fromJson receives null and returns null, which the caller
        // sees as no saved route.
        return Gson().fromJson(json, Addresses::class.java)
    }

    override fun clearOrderID() {
        // clear() removes every key in the file, so the URL and addresses go with the id.
        sharedPreferences.edit().clear().apply()
    }

    override fun clearOrderUrl() {
        // Same effect as clearOrderID: all entries in the file are removed.
        sharedPreferences.edit().clear().apply()
    }

    data class Addresses(
        val startAddress: String,
        val startLat: Double,
        val startLon: Double,
        val finishAddress: String,
        val finishLat: Double,
        val finishLon: Double
    )
}
