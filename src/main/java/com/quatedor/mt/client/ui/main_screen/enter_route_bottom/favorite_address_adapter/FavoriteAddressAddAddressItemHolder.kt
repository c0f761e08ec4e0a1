/*
 * Holds the trailing add-address row, whose whole view opens the favorite-address screen when
 * clicked. bind must run before the click listener is set.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.favorite_address_adapter

import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.databinding.FavoriteAddressesAddAddressItemHolderBinding

class FavoriteAddressAddAddressItemHolder(
    private val binding: FavoriteAddressesAddAddressItemHolderBinding,
    private val openFavoriteAddressFragment: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.root.setOnClickListener {
            openFavoriteAddressFragment()
        }
    }

}
