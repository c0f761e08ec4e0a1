/*
 * Room entity that stores a whole set of payment options as one row: plain strings as columns, and
 * every list or object field as JSON text through its Gson converter.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCardConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCorpRateConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListStringConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListTariffConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.SubscriptionConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.TariffConverter
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.payment_methods.Tariff

/**
 * id defaults to 1, and Room only generates a key when the value is 0. An entity built with the
 * default id is therefore saved as row 1, and the DAO's REPLACE insert overwrites that row rather
 * than adding another. subscription is the only field that may be null.
 */
@Entity(tableName = "payment_methods")
data class PaymentMethodsWrapperEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 1,

    @TypeConverters(ListStringConverter::class)
    val allowedPaymentMethods: MutableList<String>,

    @TypeConverters(ListCardConverter::class)
    var listCards: MutableList<Card>,

    @TypeConverters(ListCorpRateConverter::class)
    var listCorporateRate: MutableList<CorporateRate>,

    @TypeConverters(SubscriptionConverter::class)
    var subscription: Subscription?,

    var paymentMethodType: String,

    var paymentMethodId: String,

    @TypeConverters(ListTariffConverter::class)
    var tariffs: MutableList<Tariff>,

    @TypeConverters(TariffConverter::class)
    var defaultTariff: Tariff
)
