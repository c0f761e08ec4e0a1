/*
 * Gson converters that store the allowed method names as one JSON array string, so a list of a and
 * b becomes ["a","b"].
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ListStringConverter {
    @TypeConverter
    @JvmStatic
    fun stringToListString(value: String): MutableList<String> {
        val listType: Type = object : TypeToken<MutableList<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listStringToString(value: MutableList<String>): String {
        // An empty list is stored as [] and read back as an empty list.
        return Gson().toJson(value)
    }
}
