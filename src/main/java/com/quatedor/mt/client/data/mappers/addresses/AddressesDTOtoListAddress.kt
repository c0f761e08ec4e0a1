/*
 * Converts the saved-addresses response into FavoriteAddresses, mapping each address item to a
 * domain Address with coordinates and an AddressType. It also carries over the addresses limit,
 * which falls back to DEFAULT_ADDRESSES_LIMIT when absent.
 */
package com.quatedor.mt.client.data.mappers.addresses

import com.quatedor.mt.client.data.model.response.addresses.AddressItem
import com.quatedor.mt.client.data.model.response.addresses.DEFAULT_ADDRESSES_LIMIT
import com.quatedor.mt.client.data.model.response.addresses.GetAddressesDTO
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.Coordinate
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.util.AddressType

class AddressesDTOtoListAddress : (GetAddressesDTO) -> FavoriteAddresses {

    /**
     * When fromString yields null for the string, the type becomes AddressType.OTHER. invoke
     * passes "other" in place of a missing type.
     */
    private fun convertAddressTypeStringToEnum(addressType: String): AddressType {
        return AddressType.Companion.fromString(addressType) ?: AddressType.OTHER
    }

    /**
     * Each missing component defaults to 0.0 on its own, so a null coordinate maps to latitude
     * 0.0, longitude 0.0.
     */
    private fun getCoordinate(coordinate: AddressItem.Coordinate?): Coordinate {
        return Coordinate(
            latitude = coordinate?.lat ?: 0.0,
            longitude = coordinate?.lon ?: 0.0
        )
    }

    override fun invoke(response: GetAddressesDTO): FavoriteAddresses {
        // A null data or item returns FavoriteAddresses() with its constructor defaults. A present
        // item with a null address list gives an empty list, while the limit is still read.
        val item = response.data?.item ?: return FavoriteAddresses()

        return FavoriteAddresses(
            addresses = item.addresses?.map { dto ->
                Address(
                    address = dto.address ?: "",
                    name = dto.name ?: "",
                    coordinate = getCoordinate(dto.coordinate),
                    addressId = dto.addressId ?: "",
                    type = convertAddressTypeStringToEnum(dto.type ?: "other"),
                )
            } ?: emptyList(),
            addressesLimit = item.addressesLimit ?: DEFAULT_ADDRESSES_LIMIT
        )
    }
}
