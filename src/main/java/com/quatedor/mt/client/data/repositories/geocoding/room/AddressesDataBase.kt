/*
 * Room database holding the Address and CorpFixedPointAddress tables, with one DAO per table,
 * built once per process through getAddressesDatabase. Queries may run on the main thread, and a
 * change of schema version drops and recreates the tables, which loses any saved addresses.
 */
package com.quatedor.mt.client.data.repositories.geocoding.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress

@Database(
    entities = [
        Address::class,
        CorpFixedPointAddress::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AddressesDataBase : RoomDatabase() {

    abstract val addressesDao: AddressesDao

    abstract val corpFixedPointAddressesDao: CorpFixedPointAddressesDao

    companion object {
        @Volatile
        private var INSTANCE: AddressesDataBase? = null

        fun getAddressesDatabase(context: Context): AddressesDataBase {
            // Double-checked locking: once the database is built, the volatile read skips the
            // lock, and the second check inside synchronized stops two threads from each building
            // a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AddressesDataBase::class.java,
                    "addresses_database"
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
                    .also { INSTANCE = it }
            }
        }
    }
}
