/*
 * Declares suspend operations on a cache of favorite addresses: a bulk save, single save, update
 * and removal by id, lookups by id or type, a Flow of the whole set, and one separately held
 * temporary address.
 */
package com.quatedor.mt.client.data.repositories.addresses.cache

import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.util.AddressType
import kotlinx.coroutines.flow.Flow

/**
 *  Доступ к кэшируемым данным по СОСТОЯНИЮ ИЗБРАННЫХ АДРЕСОВ
 * */
interface CacheAddresses {

    suspend fun saveAddresses(addresses: FavoriteAddresses)

    suspend fun saveAddress(address: Address)

    suspend fun updateAddress(address: Address)

    suspend fun removeAddress(addressId: String)

    /**
     * Returns a Flow rather than a snapshot, so callers can observe later changes.
     */
    suspend fun getAddresses(): Flow<FavoriteAddresses>

    suspend fun getAddressById(addressId: String): Address?

    suspend fun getAddressByType(addressType: AddressType): Address?

    suspend fun saveTempAddress(address: Address)

    suspend fun getTempAddress(): Address
}
