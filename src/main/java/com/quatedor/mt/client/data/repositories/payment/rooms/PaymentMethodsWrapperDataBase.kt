/*
 * Keeps one process-wide Room database for the payment_methods table, and registers the converters
 * that store the entity's lists and objects as JSON text.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.DefaultTariffConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCardConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCorpRateConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListStringConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListTariffConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.SubscriptionConverter
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.TariffConverter

@Database(entities = [PaymentMethodsWrapperEntity::class], version = 1)
@TypeConverters(
    ListStringConverter::class,
    ListCardConverter::class,
    ListCorpRateConverter::class,
    SubscriptionConverter::class,
    ListTariffConverter::class,
    DefaultTariffConverter::class,
    TariffConverter::class,
)
abstract class PaymentMethodsWrapperDataBase : RoomDatabase() {
    abstract val paymentMethodDao: PaymentMethodsWrapperDao

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads that read it
         * without the lock.
         */
        @Volatile
        private var INSTANCE: PaymentMethodsWrapperDataBase? = null
        /**
         * Blocking DAO calls may run on the main thread. A schema version change with no migration
         * drops and recreates the table, and the stored rows are lost.
         */
        fun getPaymentMethodsWrapperDataBase(context: Context): PaymentMethodsWrapperDataBase {
            // A second null check inside synchronized stops two threads that both saw null from
            // building two databases.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps this process-wide instance from holding an Activity.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    PaymentMethodsWrapperDataBase::class.java,
                    "payment_methods"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                // The instance is stored before it is returned, so later calls take the lock-free
                // path.
                INSTANCE = instance
                instance
            }
        }
    }
}
