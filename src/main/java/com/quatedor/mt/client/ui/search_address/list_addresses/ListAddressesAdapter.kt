/*
 * Shows addresses in a RecyclerView and passes the tapped address to the listener given to the
 * constructor. The app mode, read from the App singleton, picks the row layout in
 * onCreateViewHolder. It also decides which views a holder looks up in init and how bind fills a
 * row. A holder keeps the views it looked up under the mode that was current when it was created.
 * Assigning listAddresses redraws the whole list.
 */
package com.quatedor.mt.client.ui.search_address.list_addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.util.APP_MODE

/**
 * Адаптер для списка адресов
 */
class ListAddressesAdapter(private val addressClickListener: AddressClickListener)
    : RecyclerView.Adapter<ListAddressesAdapter.AddressItemViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows are rebound and nothing is
     * compared with the old list.
     */
    var listAddresses = emptyList<Address>()
        set(value){
            field = value
            notifyDataSetChanged()
        }

    inner class AddressItemViewHolder(view: View): RecyclerView.ViewHolder(view){

        private val addressText: TextView = view.findViewById(R.id.address_text)
        /**
         * These stay null in corporate taxi mode, where init skips the lookup; bind reaches them
         * only through safe calls.
         */
        private var clockIcon: ImageView? = null
        private var cityName: TextView? = null

        init {
            if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI){
                clockIcon = view.findViewById(R.id.image_clock)
                cityName = view.findViewById(R.id.city_text)
            }
        }

        fun bind(address: Address){
            addressText.text = address.address
            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
                showIconForCorp(address)
            } else {
                // A history entry shows the clock; any other entry keeps the icon's space but
                // makes it fully transparent.
                clockIcon?.alpha = if (address.isSaveHistory) 1f else 0f
                cityName?.text = address.city
            }
            // The listener is set again on each bind, so a recycled row reports the address it
            // shows now.
            itemView.setOnClickListener { addressClickListener.clickItemListener(address) }
        }

        /**
         * In corporate mode the icon is the left compound drawable of the address text: a clock
         * for saved history, a stop icon otherwise.
         */
        private fun showIconForCorp(address: Address) {
            val iconResId =
                if (address.isSaveHistory) R.drawable.ic_clock else R.drawable.ic_stop_in_road
            val icon = ResourcesCompat.getDrawable(addressText.resources, iconResId, null)
            addressText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * Callback класс для реагирования на клики по элементам списка
     */
    interface AddressClickListener{
        fun clickItemListener(address: Address)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressItemViewHolder {
        // This uses the same mode check as the holder, so the views it looks up come from the
        // layout chosen here.
        val layoutResId = if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
            R.layout.corp_fixed_point_item_holder
        } else {
            R.layout.address_item_holder
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

        return AddressItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressItemViewHolder, position: Int) {
        holder.bind(listAddresses[position])
    }

    override fun getItemCount(): Int {
        return listAddresses.size
    }
}
