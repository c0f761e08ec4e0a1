/*
 * Room access to the cities table: read all rows, insert a list that replaces rows whose primary
 * key already exists, and delete every row.
 */
package com.quatedor.mt.client.data.repositories.discovery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatedor.mt.client.domen.model.discovery.City

@Dao
interface CitiesDao {
    @Query("SELECT * FROM cities")
    fun getListCities(): List<City>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cities: List<City?>?)

    @Query("DELETE FROM cities")
    fun clear()
}
