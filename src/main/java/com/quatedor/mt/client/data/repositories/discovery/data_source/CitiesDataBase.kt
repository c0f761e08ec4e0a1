/*
 * Builds the Room database of City rows lazily, with one shared instance per process.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quatedor.mt.client.data.repositories.discovery.CitiesDao
import com.quatedor.mt.client.domen.model.discovery.City

@Database(entities = [City::class], version = 1, exportSchema = false)
abstract class CitiesDataBase : RoomDatabase() {
    abstract val citiesDao: CitiesDao

    companion object {
        @Volatile
        private var INSTANCE: CitiesDataBase? = null
        fun getCitiesDataBase(context: Context): CitiesDataBase {
            // Once the database is built, it is returned without locking; @Volatile makes the
            // assignment visible to that unlocked read. The null check repeats under the lock so
            // that racing callers build the database only once. The application context keeps no
            // Activity alive, and destructive migration recreates the database, losing its rows,
            // on a version change with no migration.
            INSTANCE?.let { return it }
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE =
                        Room.databaseBuilder(context.applicationContext, CitiesDataBase::class.java, "cities_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                }
                return INSTANCE!!
            }
        }
    }
}
