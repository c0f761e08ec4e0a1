/*
 * Gson converters between a list of CorporateRate, whose elements may be null, and one JSON array
 * string.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import java.lang.reflect.Type

object ListCorpRateConverter {
    @TypeConverter
    @JvmStatic
    fun stringToListRates(value: String): MutableList<CorporateRate?> {
        // Null elements round-trip as JSON null entries, and the TypeToken keeps the element type
        // for Gson.
        val listType: Type = object : TypeToken<MutableList<CorporateRate?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listCorporateRateToString(value: MutableList<CorporateRate?>): String {
        return Gson().toJson(value)
    }
}
