/*
 * Shows a list of found route options, one card per route, with the wait time, the drive time in
 * minutes plus the matching word form, and the cost. Assigning any of the three public properties
 * rebinds every row. The row equal to selectedRoute is highlighted, shows its tariff icon and
 * ignores taps. Every other row gets a plain background and sends taps to selectNewRoute.
 * paymentMethod only matters as a Card check: a card shows the preliminary-cost text and hides the
 * cost icon.
 */
package com.quatedor.mt.client.ui.route_selection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.ItemSelectRouteBinding
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.util.DebouncingAndVibrateOnClickListener
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.TariffCategory

class RouteSelectionAdapter(
    private val selectNewRoute: (FoundRoutesModel.Route) -> Unit
) : RecyclerView.Adapter<RouteSelectionAdapter.RouteSelectionViewHolder>() {

    /**
     * Each row is compared with this by inequality during bind, so the highlight moves only when
     * the caller assigns the new route. When it is null, every row is unselected and clickable.
     */
    var selectedRoute: FoundRoutesModel.Route? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only an is-Card check reads this. Null or any other type shows the cost icon and the bare
     * number.
     */
    var paymentMethod: PaymentMethodItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listRoutes: List<FoundRoutesModel.Route> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Колдуем время в минутах */

    private val secondsInMin = 60

    /**
     * Integer division truncates, then the result is raised to at least 1: 45 s gives 0, which
     * becomes 1; 150 s gives 2. A null time stays null.
     */
    private fun convertTimeSecondsToMinutes(time: Int?): Int? = time?.div(secondsInMin)?.coerceAtLeast(1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteSelectionViewHolder {

        val binding = ItemSelectRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteSelectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteSelectionViewHolder, position: Int) {

        holder.bind(listRoutes[position])
    }

    override fun getItemCount(): Int = listRoutes.size


    inner class RouteSelectionViewHolder(val binding: ItemSelectRouteBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(route: FoundRoutesModel.Route) {

            setWaitTime(route.waitTime)
            setDriveTime(route.driveTime)
            setCost(route.cost)

            // Equality as defined by FoundRoutesModel.Route decides which row counts as the
            // selected one.
            if (isDifferentRoute(route, selectedRoute)) {
                setUnselectedBackground()
                removeIcon()
                setOnClickListener(route)
            } else {
                setIcon(route.tariffCategory)
                setSelectedBackground()
                // Holders are recycled, so this branch must replace a listener left over from an
                // unselected route. Otherwise tapping the highlighted row would select it again.
                removeOnClickListener()
            }
        }

        private fun setCost(cost: Double) {
            setCostIconVisibility()
            setCostText(cost)
        }

        private fun setCostText(cost: Double) {
            // toInt truncates toward zero, so a cost of 249.9 is shown as "249".
            val roundedCost = cost.toInt().toString()
            val costText =
                if (paymentMethod is Card) {
                    itemView.resources.getString(R.string.preliminary_cost_trip, roundedCost)
                } else {
                    roundedCost
                }
            binding.selectRouteCost.text = costText
        }

        private fun setCostIconVisibility() {
            binding.selectRouteCostIcon.isVisible = paymentMethod !is Card
        }

        private fun removeOnClickListener() {
            // An empty listener is set rather than null, so the card stays clickable but does
            // nothing.
            binding.root.setOnClickListener { }
        }

        private fun setOnClickListener(route: FoundRoutesModel.Route) {
            binding.root.setOnClickListener(object : DebouncingAndVibrateOnClickListener() {
                override fun onVibratingClick(v: View) {
                    selectNewRoute(route)
                }
            })
        }

        private fun removeIcon() {
            // A recycled holder may still carry the icon from a previously selected row, so the
            // icon must be cleared here.
            binding.selectRouteImageView.setImageDrawable(null)
        }

        private fun setUnselectedBackground() {
            val color = itemView.resources.getColor(R.color.card_background, null)
            binding.root.setCardBackgroundColor(color)
        }

        private fun setSelectedBackground() {
            val color = itemView.resources.getColor(R.color.purple_100, null)
            binding.root.setCardBackgroundColor(color)
        }

        private fun setIcon(tariffCategory: TariffCategory) {


            val icon = ResourcesCompat.getDrawable(
                itemView.resources,
                getDrawableId(tariffCategory),
                null
            )

            binding.selectRouteImageView.setImageDrawable(icon)
        }

        private fun getDrawableId(tariffCategory: TariffCategory): Int {
            // Any category other than TARIFF_STANDARD gets the second icon.
            return if (tariffCategory == TariffCategory.TARIFF_STANDARD) {
                R.drawable.ic_jac
            } else {
                R.drawable.ic_light_chelnok
            }
        }

        private fun setWaitTime(waitTime: Int) {

            val title = itemView.resources.getString(R.string.ewt_time, convertTimeSecondsToMinutes(waitTime))

            binding.selectRouteTitle.text = title
        }

        private fun setDriveTime(driveTime: Int) {

            val edtMinutes = convertTimeSecondsToMinutes(driveTime)
            val declinationInQuantity = getMinutesDeclination(edtMinutes)

            val edt = itemView.resources.getString(R.string.edt_time, edtMinutes, declinationInQuantity)

            binding.selectRouteSubtitle.text = edt
        }

        private fun getMinutesDeclination(edtMinutes: Int?): String {
            // A null minute count falls back to 0 when choosing the word form.
            return DeclinationInQuantity.declinationMinutesCount(itemView.resources, edtMinutes ?: 0)
        }

        private fun isDifferentRoute(newRoute: FoundRoutesModel.Route, selectedRoute: FoundRoutesModel.Route?): Boolean {
            return newRoute != selectedRoute
        }
    }
}
