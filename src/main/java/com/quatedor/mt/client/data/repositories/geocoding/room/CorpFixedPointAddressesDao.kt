/*
 * Room access to the corp_fixed_point_addresses table: reads all rows with no ORDER BY, so their
 * order is not guaranteed, and inserts one entity per call.
 */
package com.quatedor.mt.client.data.repositories.geocoding.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress

@Dao
interface CorpFixedPointAddressesDao {
    /**
     * On insert, REPLACE overwrites rows that share a primary key.
     */
    @Query("SELECT * FROM corp_fixed_point_addresses")
    fun getListAddresses(): List<CorpFixedPointAddress>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(corpFixedPointAddress: CorpFixedPointAddress)
}
