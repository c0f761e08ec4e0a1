/*
 * Binds one favorite-address row: its title, the visibility of the subtitle hint, the icon for its
 * type and a debounced click action. Clicking an entry whose address string is empty opens the
 * favorite-address screen. Otherwise the entry is sent to routing, and an empty name is first
 * filled with the same title the row displays. HOME and WORK titles come from string resources,
 * while OTHER entries show their own name or, failing that, the address text.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.favorite_address_adapter

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FavoriteAddressesItemHolderBinding
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.DebouncedOnClickListener

class FavoriteAddressItemHolder(
    private val binding: FavoriteAddressesItemHolderBinding,
    val openFavoriteAddressFragment: () -> Unit,
    val makeRouteToFavoriteAddress: (Address) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(favoriteAddress: Address) {
        setTitle(favoriteAddress)
        setVisibleSubtitleHint(favoriteAddress.address)
        setIcon(favoriteAddress.type)
        setItemClickListener(favoriteAddress)
    }

    private fun setItemClickListener(favoriteAddress: Address) {
        // Each bind replaces the row's previous listener, so a recycled row acts only on the
        // address it was last bound to.
        binding.root.setOnClickListener(object : DebouncedOnClickListener(500L) {
            override fun onDebouncedClick(v: View) {
                when (favoriteAddress.address.isEmpty()) {
                    true -> openFavoriteAddressFragment()
                    false -> makeRouteToFavoriteAddress(ensureNonEmptyAddressName(favoriteAddress))
                }
            }
        })
    }

    /**
     * Gives routing a copy rather than changing the entry itself. For example, a HOME entry with
     * an empty name is sent with the to_home string as its name, and an OTHER entry with an empty
     * name gets its address text as its name.
     */
    private fun ensureNonEmptyAddressName(favoriteAddress: Address): Address {
        return when {
            favoriteAddress.name.isEmpty() -> favoriteAddress.copy(name = getAddressNameByType(favoriteAddress))
            else -> favoriteAddress
        }
    }

    private fun setIcon(type: AddressType) {
        val iconId = getIconId(type)
        binding.favoriteAddressesIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, iconId, null))
    }

    /**
     * Any type other than WORK or HOME gets the other_address icon.
     */
    private fun getIconId(type: AddressType): Int {
        return when (type) {
            AddressType.WORK -> R.drawable.work_address
            AddressType.HOME -> R.drawable.home_address
            else -> R.drawable.other_address
        }
    }

    private fun setVisibleSubtitleHint(address: String) {
        // The hint is visible only for entries whose address is still empty.
        binding.favoriteAddressesSubtitle.visibility = if (address.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setTitle(favoriteAddress: Address) {
        binding.favoriteAddressesTitle.text = getAddressNameByType(favoriteAddress)
    }

    /**
     * Only OTHER uses the entry's stored text. Every other type goes through getTitleId, where
     * anything but WORK maps to to_home.
     */
    private fun getAddressNameByType(favoriteAddress: Address): String {
        return when (favoriteAddress.type) {
            AddressType.OTHER -> favoriteAddress.name.ifEmpty { favoriteAddress.address }
            else -> {
                val titleId = getTitleId(favoriteAddress.type)
                itemView.resources.getString(titleId)
            }
        }
    }

    private fun getTitleId(type: AddressType): Int {
        return when (type) {
            AddressType.WORK -> R.string.to_work
            else -> R.string.to_home
        }
    }

}
