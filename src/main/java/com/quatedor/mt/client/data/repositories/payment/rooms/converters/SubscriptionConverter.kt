/*
 * Gson converters between the entity's nullable Subscription and its JSON text.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import java.lang.reflect.Type

object SubscriptionConverter {
    @TypeConverter
    @JvmStatic
    fun stringToSubscription(value: String): Subscription? {
        val type: Type = object : TypeToken<Subscription?>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun subscriptionToString(value: Subscription?): String {
        // A missing subscription is stored as the text null, and stringToSubscription turns that
        // text back into null.
        return Gson().toJson(value)
    }
}
