/*
 * Maps the response to an address create or edit request into a single domain Address, or into
 * null when there is no item. The field defaults are the same as those used for the
 * saved-addresses list.
 */
package com.quatedor.mt.client.data.mappers.addresses

import com.quatedor.mt.client.data.model.response.addresses.AddressItem
import com.quatedor.mt.client.data.model.response.addresses.CreateEditAddressDTO
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.Coordinate
import com.quatedor.mt.client.util.AddressType

/**
 * Маппер преобразует ответ на запрос создания/ссередактирования избранного адреса пользователя для последующего отображения
 */
class CreateEditAddressDTOtoAddress : (CreateEditAddressDTO) -> Address? {

    /**
     * Strings that fromString does not resolve become AddressType.OTHER. A null type is replaced
     * with "other" in invoke before lookup.
     */
    private fun convertAddressTypeStringToEnum(addressType: String): AddressType {
        return AddressType.Companion.fromString(addressType) ?: AddressType.OTHER
    }

    /**
     * Latitude and longitude default to 0.0 independently, so a coordinate with only lat set keeps
     * that lat and gets longitude 0.0.
     */
    private fun getCoordinate(coordinate: AddressItem.Coordinate?): Coordinate {
        return Coordinate(
            latitude = coordinate?.lat ?: 0.0,
            longitude = coordinate?.lon ?: 0.0
        )
    }

    override fun invoke(response: CreateEditAddressDTO): Address? {
        // Returning null instead of an empty Address lets callers tell a response that has no item
        // apart from one that does.
        val item = response.data?.item ?: return null

        return Address(
            address = item.address ?: "",
            name = item.name ?: "",
            coordinate = getCoordinate(item.coordinate),
            addressId = item.addressId ?: "",
            type = convertAddressTypeStringToEnum(item.type ?: "other"),
        )
    }
}
