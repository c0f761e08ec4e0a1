/*
 * Gson converters between a list of Tariff and one JSON array string, used for the entity's
 * tariffs column.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import java.lang.reflect.Type

object ListTariffConverter {
    @TypeConverter
    @JvmStatic
    fun stringToListCards(value: String): MutableList<Tariff> {
        // The TypeToken keeps Tariff as the element type, so Gson does not return generic maps.
        val listType: Type = object : TypeToken<MutableList<Tariff>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listCardsToString(value: MutableList<Tariff?>): String {
        return Gson().toJson(value)
    }
}
