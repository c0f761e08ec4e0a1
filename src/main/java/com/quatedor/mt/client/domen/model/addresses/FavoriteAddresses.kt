package com.quatedor.mt.client.domen.model.addresses

import com.quatedor.mt.client.data.model.response.addresses.DEFAULT_ADDRESSES_LIMIT

/**
 * The defaults give an empty list and a limit value of 20.
 */
data class FavoriteAddresses(
    val addresses: List<Address> = emptyList(),
    val addressesLimit: Int = DEFAULT_ADDRESSES_LIMIT
)
