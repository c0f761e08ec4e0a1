/*
 * Immutable screen state holding a pending failure, the address list and the limit flag,
 * defaulting to empty and error-free.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.util.redux.State

data class FavoriteAddressesState(
	val failure: Failure? = null,
	val addresses: List<Address> = emptyList(),
	val isLimitReached: Boolean = false
): State
