/*
 * An address list, empty by default, paired with a limit that defaults to 20.
 */
package com.quatedor.mt.client.domen.model.addresses

data class FavoriteAddresses(
    val addresses: List<Address> = emptyList(),
    val addressesLimit: Int = 20
)
