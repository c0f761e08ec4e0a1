/*
 * Gson converters between a nullable DefaultTariff and its JSON text, registered on the database.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.DefaultTariff
import java.lang.reflect.Type

object DefaultTariffConverter {
    @TypeConverter
    @JvmStatic
    fun stringToDefaultTariff(value: String): DefaultTariff? {
        val type: Type = object : TypeToken<DefaultTariff?>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    @JvmStatic
    fun defaultTariffToString(value: DefaultTariff?): String {
        // Gson writes a null value as the text null, which stringToDefaultTariff reads back as
        // null.
        return Gson().toJson(value)
    }
}
