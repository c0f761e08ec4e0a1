/*
 * Gson converters that store a mutable list of Card as one JSON array string and rebuild the list
 * on read.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.payment_methods.Card
import java.lang.reflect.Type

object ListCardConverter {
    @TypeConverter
    @JvmStatic
    fun stringToListCards(value: String): MutableList<Card> {
        // The TypeToken keeps the element type, so Gson builds Card objects instead of generic
        // maps.
        val listType: Type = object : TypeToken<MutableList<Card>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listCardsToString(value: MutableList<Card>): String {
        return Gson().toJson(value)
    }
}
