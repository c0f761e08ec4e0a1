package com.quatedor.mt.client.data.repositories.geocoding.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress

@Dao
interface CorpFixedPointAddressesDao {
    /**
     * Newest first; on insert, REPLACE overwrites rows that share a primary key.
     */
    @Query("SELECT * FROM corpFixedPointAddresses ORDER BY savedTime DESC")
    fun getListAddresses(): List<CorpFixedPointAddress>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(corpFixedPointAddress: CorpFixedPointAddress)
}
