/*
 * Shows the favorite addresses in a RecyclerView, followed by one trailing "add address" row.
 * Position decides the view type, the view type decides which holder is inflated, and
 * onBindViewHolder picks the bind call by holder class. Both holders get the callback that opens
 * the favorite-address screen. Only address rows also get the routing callback.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.favorite_address_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.databinding.FavoriteAddressesAddAddressItemHolderBinding
import com.quatedor.mt.client.databinding.FavoriteAddressesItemHolderBinding
import com.quatedor.mt.client.domen.model.addresses.Address

private const val ITEM_VIEW_TYPE_FAVORITE_ADDRESS = 0x01

private const val ITEM_VIEW_TYPE_ADD_FAVORITE_ADDRESS = 0x02

class FavoriteAddressAdapter(
    private val makeRouteToFavoriteAddress: (address: Address) -> Unit,
    private val openFavoriteAddressFragment: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged, so changes are shown
     * only when this property is reassigned.
     */
    var listFavoriteAddress: List<Address> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the favorite-address one falls through to the add-row
            // holder.
            ITEM_VIEW_TYPE_FAVORITE_ADDRESS -> getFavoriteAddressItemHolder(parent)

            else -> getAddFavoriteAddressItemHolder(parent)
        }
    }

    private fun getFavoriteAddressItemHolder(parent: ViewGroup): FavoriteAddressItemHolder {
        val binding = FavoriteAddressesItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FavoriteAddressItemHolder(binding, openFavoriteAddressFragment, makeRouteToFavoriteAddress)
    }

    private fun getAddFavoriteAddressItemHolder(parent: ViewGroup): FavoriteAddressAddAddressItemHolder {
        val binding = FavoriteAddressesAddAddressItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FavoriteAddressAddAddressItemHolder(binding, openFavoriteAddressFragment)
    }

    /**
     * One add row always follows the addresses, so an empty list still gives a count of 1, showing
     * only the add row.
     */
    override fun getItemCount() = listFavoriteAddress.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FavoriteAddressItemHolder -> {
                // Here the position is always below the list size, because getItemViewType gives
                // this holder type only to such positions.
                val favoriteAddress = listFavoriteAddress[position]
                holder.bind(favoriteAddress)
            }

            is FavoriteAddressAddAddressItemHolder -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 addresses, positions 0 to 2 are addresses and position 3 is the add row. With an
        // empty list, size - 1 is -1, so position 0 is the add row.
        return if (listFavoriteAddress.size - 1 < position) {
            ITEM_VIEW_TYPE_ADD_FAVORITE_ADDRESS
        } else {
            ITEM_VIEW_TYPE_FAVORITE_ADDRESS
        }
    }

}
