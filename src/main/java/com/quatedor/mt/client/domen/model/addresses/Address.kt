/*
 * One address with optional coordinate and identifier; every field except type has a default, so
 * only type must be given.
 */
package com.quatedor.mt.client.domen.model.addresses

import com.quatedor.mt.client.util.AddressType

data class Address(
    val address: String = "",
    val name: String = "",
    val coordinate: Coordinate? = null,
    val addressId: String? = null,
    val type: AddressType,
    val isFromMap: Boolean = false
)
