/*
 * Shows saved addresses in a RecyclerView, one row per Address, with an icon and a title picked by
 * the address type and a subtitle holding the address text. Assigning a new list to addresses
 * redraws every row. Each bind sets a debounced click listener on the row that passes that row's
 * Address to the onItemClick callback given to the constructor.
 */
package com.quatedor.mt.client.ui.favorite_addresses.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FavoriteAddressItemBinding
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener

class FavoriteAddressesAdapter(
    private val onItemClick: (address: Address) -> Unit
) : RecyclerView.Adapter<FavoriteAddressesAdapter.FavoriteAddressesViewHolder>() {

    /**
     * Only reassigning the property calls notifyDataSetChanged, which rebinds every visible row.
     * Changing the contents of the current list in place does not notify the adapter.
     */
    var addresses: List<Address> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoriteAddressesViewHolder(
            FavoriteAddressItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FavoriteAddressesViewHolder, position: Int) =
        holder.bind(addresses[position])

    override fun getItemCount() = addresses.size

    inner class FavoriteAddressesViewHolder(
        val binding: FavoriteAddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inside with(address), type is the Address's type, this.address is its address string,
         * and this is the whole Address.
         */
        fun bind(address: Address) = with(address) {
            setIcon(type)
            setTitle(this)
            setSubtitle(this.address)
            setClickListener(this)
        }

        /**
         * A new listener replaces the old one on every bind, so a recycled row reports the Address
         * it shows now. The listener is built with Constants.CLICK_DEBOUNCE_DURATION and calls
         * onItemClick only from onDebouncedClick.
         */
        private fun setClickListener(address: Address) {
            binding.root.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                override fun onDebouncedClick(v: View) {
                    onItemClick(address)
                }
            })
        }

        /**
         * HOME and WORK use fixed string resources, and OTHER uses the address's own name. The
         * title view is hidden when the text is null or empty, so an OTHER address without a name
         * shows only its icon and subtitle.
         */
        private fun setTitle(address: Address) {
            val text = when (address.type) {
                AddressType.HOME -> itemView.resources.getString(R.string.address_type_home)
                AddressType.WORK -> itemView.resources.getString(R.string.address_type_work)
                AddressType.OTHER -> address.name
            }

            with(binding.addressTitle) {
                this.text = text
                isVisible = this.text.isNullOrEmpty().not()
            }
        }

        /**
         * An empty address string is replaced by a prompt string resource, so the subtitle never
         * shows blank.
         */
        private fun setSubtitle(address: String) {
            binding.addressSubtitle.text =
                address.ifEmpty { itemView.resources.getString(R.string.enter_your_address) }
        }

        private fun setIcon(type: AddressType) {
            val iconRes = when (type) {
                AddressType.HOME -> R.drawable.home_address
                AddressType.WORK -> R.drawable.work_address
                AddressType.OTHER -> R.drawable.other_address
            }

            binding.addressIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    iconRes,
                    null,
                )
            )
        }
    }
}
