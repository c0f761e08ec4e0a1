/*
 * Keeps favorite addresses in memory as one StateFlow value, and every write replaces it with a
 * modified copy; a temporary address is held apart from it. Bulk save, single save and removal
 * pass through ensureDefaultAddressesAdded, so HOME and WORK entries exist, blank if needed.
 * Readers either collect the flow or take a snapshot of its current value.
 */
package com.quatedor.mt.client.data.repositories.addresses.cache

import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.util.AddressType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  Имплементация [CacheAddresses] для хранения ИЗБРАННЫХ АДРЕСОВ в памяти
 * */
internal object CacheAddressesImpl : CacheAddresses {
    /**
     * Collectors from getAddresses receive each replaced value, and assigning a value equal to the
     * current one emits nothing.
     */
    private val addressesFlow = MutableStateFlow(FavoriteAddresses())

    /**
     * Saving this neither changes the favorites nor notifies collectors; until it is set,
     * getTempAddress returns a blank OTHER address.
     */
    private var tempAddress: Address = Address(type = AddressType.OTHER)

    /**
     * Example: incoming [OTHER a, WORK w] gets a blank HOME at 0, giving [HOME, a, w]; sorting
     * then moves w from index 2 to 1, giving [HOME, w, a].
     */
    override suspend fun saveAddresses(addresses: FavoriteAddresses) {
        val addressesList = addresses.addresses.toMutableList()
        ensureDefaultAddressesAdded(addressesList)
        val sortedAddressesList = sortAddresses(addressesList)
        addressesFlow.value = addresses.copy(addresses = sortedAddressesList)
    }

    override suspend fun saveAddress(address: Address) {
        val favoriteAddresses = addressesFlow.value
        val addressesList = favoriteAddresses.addresses.toMutableList()
        ensureDefaultAddressesAdded(addressesList)
        // HOME and WORK overwrite slots 0 and 1, which relies on the order saveAddresses arranges.
        // OTHER is appended, and any other type only adds the defaults.
        when (address.type) {
            AddressType.HOME -> addressesList[0] = address
            AddressType.WORK -> addressesList[1] = address
            AddressType.OTHER -> addressesList.add(address)
            else -> Unit
        }
        addressesFlow.value = favoriteAddresses.copy(addresses = addressesList)
    }


    override suspend fun updateAddress(address: Address) {
        val addresses = addressesFlow.value.addresses
        val index = addresses.indexOfFirst { it.addressId == address.addressId }
        // An unknown id leaves the cache untouched; a match is replaced in place without
        // re-sorting or adding defaults.
        if (index != -1) {
            val favoriteAddresses = addressesFlow.value
            val newAddresses = addresses.toMutableList()
            newAddresses[index] = address
            addressesFlow.value = favoriteAddresses.copy(addresses = newAddresses)
        }
    }

    override suspend fun removeAddress(addressId: String) {
        val addresses = addressesFlow.value.addresses
        val index = addresses.indexOfFirst { it.addressId == addressId }
        if (index != -1) {
            val addressesList = addresses.toMutableList()
            addressesList.removeAt(index)
            // Removing the HOME or WORK entry re-inserts a blank one of that type, so removal
            // cannot drop those two entries.
            ensureDefaultAddressesAdded(addressesList)
            addressesFlow.value = addressesFlow.value.copy(addresses = addressesList)
        }
    }

    override suspend fun getAddresses(): Flow<FavoriteAddresses> = addressesFlow

    override suspend fun getAddressById(addressId: String): Address? {
        return addressesFlow.value.addresses.find { it.addressId == addressId }
    }

    override suspend fun getAddressByType(addressType: AddressType): Address? {
        return addressesFlow.value.addresses.find { it.type == addressType }
    }

    override suspend fun saveTempAddress(address: Address) {
        tempAddress = address
    }

    override suspend fun getTempAddress(): Address {
        return tempAddress
    }

    /**
     * Inserts a blank HOME at 0 and a blank WORK at 1 only when no entry of that type exists;
     * existing entries are not moved.
     */
    private fun ensureDefaultAddressesAdded(addresses: MutableList<Address>) {
        if (addresses.none { it.type == AddressType.HOME }) {
            addresses.add(0, Address(type = AddressType.HOME))
        }
        if (addresses.none { it.type == AddressType.WORK }) {
            addresses.add(1, Address(type = AddressType.WORK))
        }
    }

    private fun sortAddresses(addresses: MutableList<Address>): MutableList<Address> {
        moveHomeAddressToStart(addresses)
        moveWorkAddressToSecondPosition(addresses)
        return addresses
    }

    /**
     * Must run after ensureDefaultAddressesAdded, because a missing HOME gives index -1 and
     * removeAt(-1) would throw.
     */
    private fun moveHomeAddressToStart(addresses: MutableList<Address>) {
        val homeAddressIndex = addresses.indexOfFirst { it.type == AddressType.HOME }
        if (homeAddressIndex != 0) {
            val homeAddress = addresses.find { it.type == AddressType.HOME } ?: Address(type = AddressType.HOME)
            addresses.removeAt(homeAddressIndex)
            addresses.add(0, homeAddress)
        }
    }

    private fun moveWorkAddressToSecondPosition(addresses: MutableList<Address>) {
        val workAddressIndex = addresses.indexOfFirst { it.type == AddressType.WORK }
        if (workAddressIndex != 1) {
            val workAddress = addresses.find { it.type == AddressType.WORK } ?: Address(type = AddressType.WORK)
            addresses.removeAt(workAddressIndex)
            addresses.add(1, workAddress)
        }
    }
}
