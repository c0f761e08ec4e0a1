/*
 * Shows found routes in a RecyclerView, one row per route, with wait time, drive time in minutes
 * and a price formatted for the current payment method. The adapter holds no selection state:
 * checkSelected, getSelectedPaymentMethod and selectNewRoute are callbacks from the owner, keyed
 * by each route's orderRequestId. Assigning listRoutes replaces the data and rebinds every visible
 * row. A click only reports the choice through selectNewRoute, so the highlight moves only after
 * the owner triggers a rebind.
 */
package com.quatedor.mt.client.ui.route_details

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.util.ConvertPaymentMethod

class ListRoutesAdapter(
    val checkSelected: (String) -> Boolean,
    val getSelectedPaymentMethod: () -> String,
    val selectNewRoute: (String) -> Unit
) :
    RecyclerView.Adapter<ListRoutesAdapter.RouteItemViewHolder>() {
    /**
     * Any assignment calls notifyDataSetChanged, so every visible row rebinds and re-reads both
     * the selection and the payment method, even if the list is unchanged.
     */
    var listRoutes = listOf<FoundRoutesModel.Route>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteItemViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.rout_item_holder, parent, false)
        return RouteItemViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RouteItemViewHolder, position: Int) {
        holder.bind(listRoutes[position])
    }

    override fun getItemCount(): Int {
        return listRoutes.size
    }

    // Divisor that converts route times into minutes
    private var constMin: Int = 60


    /**
     * Declared inner so rows can call the adapter's callbacks and read constMin.
     */
    inner class RouteItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val waitTimeTextView: TextView = view.findViewById(R.id.wait_time_text)
        private val deliveryTimeTextView: TextView = view.findViewById(R.id.delivery_time_text)
        private val priceTextView: TextView = view.findViewById(R.id.price_text)
        fun bind(route: FoundRoutesModel.Route) {
            // The background is set on every bind, not only when a row is selected, so a recycled
            // view never keeps another route's highlight.
            setBackground(checkSelected(route.orderRequestId))
            setWaitTime(waitTime = route.waitTime)
            setDeliveryText(deliveryTime = route.driveTime)
            setPriceText(price = route.cost)
            itemView.setOnClickListener {
                // Clicking the already selected route does nothing; this row is not repainted
                // here.
                if (!checkSelected(route.orderRequestId)) {
                    selectNewRoute(route.orderRequestId)
                }
            }
        }

        private fun setWaitTime(waitTime: Int) {

            // Times under one minute show a fixed string. Longer times show whole minutes, rounded
            // down: 150 with constMin 60 gives 2.
            if (waitTime < constMin) {
                waitTimeTextView.setText(R.string.lowest_min)
            } else {
                waitTimeTextView.setText(
                    itemView.resources.getString(
                        R.string.wait_time,
                        (waitTime / constMin)
                    )
                )
            }
        }

        private fun setDeliveryText(deliveryTime: Int) {

            val deliveryTimeMin: Int = deliveryTime / constMin
            deliveryTimeTextView.setText(
                itemView.resources.getString(
                    R.string.in_pass,
                    if (deliveryTimeMin == 0) 1 else deliveryTimeMin
                )
            )
        }

        private fun setPriceText(price: Double) {

            // ConvertPaymentMethod writes the text into priceTextView. The cost is cut to an
            // integer first, so 149.9 is shown as "149".
            val convertPaymentMethod = ConvertPaymentMethod()
            val resources = itemView.resources
            val selectedPaymentMethod = getSelectedPaymentMethod()

            convertPaymentMethod.setCostByPaymentType(
                resources = resources,
                paymentType = selectedPaymentMethod,
                tvCost = priceTextView,
                cost = price.toInt().toString()
            )
        }

        private fun setBackground(isSelected: Boolean) {

            // Selected rows get a highlighted row background; unselected rows clear it to null.
            // The price label gets its own drawable in both cases.
            if (isSelected) {
                view.background =
                    itemView.context.resources.getDrawable(
                        R.drawable.background_selected_route_item,
                        null
                    )
                priceTextView.background =
                    itemView.context.resources.getDrawable(
                        R.drawable.background_selected_route_text,
                        null
                    )
            } else {
                view.background = null
                priceTextView.background =
                    itemView.context.resources.getDrawable(
                        R.drawable.background_not_selected_route_text,
                        null
                    )
            }
        }
    }
}
