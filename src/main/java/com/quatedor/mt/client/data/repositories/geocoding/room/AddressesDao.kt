/*
 * Room access to the addresses table: reads every saved Address newest first by savedTime and
 * inserts one row per call.
 */
package com.quatedor.mt.client.data.repositories.geocoding.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatedor.mt.client.domen.model.Address

@Dao
interface AddressesDao {

    @Query("SELECT * FROM addresses ORDER BY savedTime DESC")
    fun getListAddresses(): List<Address>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: Address)
}
