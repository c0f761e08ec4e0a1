/*
 * Shows one flat list that mixes order rows and date header rows, choosing each row's layout from
 * the runtime class of its item. Assigning listOrders replaces the whole list and redraws every
 * row. Tapping an order row passes that order to the ClickOrderListener supplied by the owner.
 */
package com.quatedor.mt.client.ui.history_screen.list_orders_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.Date
import com.quatedor.mt.client.domen.model.interfaces_markers.ItemOrderHistoryMarker
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.util.ConverterTime

private const val TYPE_ORDER_ITEM = 1
private const val TYPE_DATE_ITEM = 2

class OrderListAdapter (
        val clickListener: ClickOrderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment triggers a full redraw with no diffing, so callers should assign a complete
     * list rather than mutate it in place.
     */
    var listOrders: List<ItemOrderHistoryMarker> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface ClickOrderListener{
        fun clickItem(order: OrdersHistoryList.HistoricalOrder)
    }

    /**
     * viewType comes from getItemViewType, so an item of an unrecognised class also gets the order
     * layout here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_ORDER_ITEM -> OrderItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.order_history_item_view, parent, false)
            )

            TYPE_DATE_ITEM -> DateItemViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.data_item_view, parent, false)
            )

            else -> OrderItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.order_history_item_view, parent, false)
            )
        }
    }

    /**
     * Each cast matches the item class that getItemViewType used to pick this holder's layout for
     * the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is OrderItemViewHolder) holder.bind( listOrders[position] as OrdersHistoryList.HistoricalOrder)
        else if(holder is DateItemViewHolder) holder.bind( listOrders[position] as Date)
    }

    override fun getItemCount(): Int = listOrders.size

    override fun getItemViewType(position: Int): Int =
        if(listOrders[position] is OrdersHistoryList.HistoricalOrder) TYPE_ORDER_ITEM
            else if(listOrders[position] is Date) TYPE_DATE_ITEM
            else TYPE_ORDER_ITEM

    inner class OrderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val routeTime: TextView = itemView.findViewById(R.id.order_time)
        private val routeStartFinish: TextView = itemView.findViewById(R.id.order_start_finish)

        fun bind(order: OrdersHistoryList.HistoricalOrder){
            // An order with an empty date gets a blank time line instead of the trip label alone.
            if(order.order.date.isNotEmpty()){
                routeTime.text = itemView.context.getString(R.string.trip) +
                        " " + ConverterTime.formatDateTimeHHMM(order.order.date)
            } else routeTime.text = ""
            // The route line is shown only when both stop names are present; if either is empty,
            // the line is cleared.
            if(order.order.pickupStopName.isNotEmpty() && order.order.deliveryStopName.isNotEmpty()){
                // Intercity orders combine each end's city with its stop through the
                // city_and_address resource. Other orders join the bare stop names, so pickup "A"
                // and delivery "B" show as "A - B".
                if(order.order.orderType == "intercity"){
                    val start = itemView.resources.getString(
                            R.string.city_and_address,
                            order.order.startCity,
                            order.order.pickupStopName
                    )

                    val finish = itemView.resources.getString(
                            R.string.city_and_address,
                            order.order.finishCity,
                            order.order.deliveryStopName
                    )

                    routeStartFinish.text = "$start - $finish"

                } else routeStartFinish.text = "${order.order.pickupStopName} " +
                        "- ${order.order.deliveryStopName}"
            } else routeStartFinish.text = ""
            // The listener is set again on every bind, so a recycled row reports the order it
            // currently shows.
            itemView.setOnClickListener {
                clickListener.clickItem(order)
            }
        }
    }


    /**
     * A header row that only shows a date's preformatted text and has no click handling.
     */
    inner class DateItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val dateText: TextView = view.findViewById(R.id.data_text)

        fun bind(date: Date){
            dateText.text = date.dateString
        }
    }
}
