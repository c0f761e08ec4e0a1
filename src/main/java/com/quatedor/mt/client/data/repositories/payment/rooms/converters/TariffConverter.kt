/*
 * Gson converters between a single non-null Tariff and its JSON object text, used for the entity's
 * defaultTariff column.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import java.lang.reflect.Type

object TariffConverter {
    @TypeConverter
    @JvmStatic
    fun stringToTariff(value: String): Tariff {
        // The TypeToken gives Gson the target class, so the object is rebuilt as a Tariff.
        val type: Type = object : TypeToken<Tariff>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun tariffToString(value: Tariff): String {
        return Gson().toJson(value)
    }
}
