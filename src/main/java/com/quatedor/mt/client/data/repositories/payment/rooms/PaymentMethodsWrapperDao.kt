/*
 * Room DAO that reads the payment_methods table once or as LiveData, writes to it with a replacing
 * insert, and empties it.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PaymentMethodsWrapperDao {

    /**
     * Room returns the first row found, or null when the table is empty.
     */
    @Query("SELECT * FROM payment_methods")
    fun getPaymentMethodsWrapper(): PaymentMethodsWrapperEntity?

    @Query("SELECT * FROM payment_methods")
    fun getPaymentMethodsWrapperLiveData(): LiveData<PaymentMethodsWrapperEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(paymentMethod: PaymentMethodsWrapperEntity)

    @Query("DELETE FROM payment_methods")
    fun clear()

}
