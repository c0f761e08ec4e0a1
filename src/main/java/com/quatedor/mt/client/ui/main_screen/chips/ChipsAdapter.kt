/*
 * Renders a list of current orders as clickable chips in a RecyclerView. Assigning listOrders
 * stores the list and redraws every row, and each bound holder fills in a title, text color, icon
 * and card tint from its order. The title is a pickup time window for orders whose status is
 * "booked", and a label from a string array for any other status. Color, icon and tint are chosen
 * by orderType. A click on a chip's card forwards the order's id, active flag and status to
 * whatever onClickListener holds at click time.
 */
package com.quatedor.mt.client.ui.main_screen.chips

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.util.DateUtils
import java.util.Calendar

class ChipsAdapter() : RecyclerView.Adapter<ChipsAdapter.ChipsItemViewHolder>() {
    /**
     * Read when a chip is clicked, not when it is bound, so it may be set or replaced after rows
     * are shown; while it is null, clicks do nothing.
     */
    var onClickListener: OnClickListener? = null

    var listOrders: List<CurrentOrders.CurrentOrder> = listOf()
        set(value) {
            // Every assignment redraws all rows through notifyDataSetChanged, even when only one
            // order differs.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipsItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.orders_chips_item_holder,
            parent, false
        )
        return ChipsItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipsItemViewHolder, position: Int) {
        holder.bind(listOrders.get(position))
    }

    override fun getItemCount(): Int {
        return listOrders.size
    }

    interface OnClickListener {
        fun onClickListener(orderId: String?, active: Boolean, orderStatus: String?)
    }

    inner class ChipsItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_chips)
        val title: TextView = view.findViewById(R.id.tv_chips)
        val root: CardView = view.findViewById(R.id.container_chips)

        /**
         * Each bind resets the title, color, icon, tint and click listener, because a recycled
         * holder would otherwise keep values from the order it showed before.
         */
        fun bind(ordersInfo: CurrentOrders.CurrentOrder) {
            setTitle(ordersInfo)
            setTitleColor(ordersInfo)
            populateIcon(ordersInfo)
            root.backgroundTintList = getBackgroundColor(ordersInfo.orderType)

            root.setOnClickListener {
                onClickListener?.onClickListener(ordersInfo.orderId, ordersInfo.isActive, ordersInfo.orderStatus)
            }
        }

        private fun setTitle(ordersInfo: CurrentOrders.CurrentOrder) {
            // A missing orderStatusInt falls back to index 1 of the status array, and that value
            // is used only when the status is not "booked".
            title.text = getTimeLabelOrOrderStatus(
                ordersInfo.orderStatus,
                ordersInfo.orderStatusInt ?: 1,
                ordersInfo.intervalStart,
                ordersInfo.intervalEnd
            )
        }

        private fun setTitleColor(ordersInfo: CurrentOrders.CurrentOrder) {
            title.setTextColor(getTextColor(ordersInfo.orderType))
        }

        private fun getTimeLabelOrOrderStatus(
            orderStatus: String?,
            orderStatusInt: Int,
            intervalStart: Calendar?,
            intervalEnd: Calendar?
        ): String {
            // For "booked" both interval calendars must be non-null, or !! throws a
            // NullPointerException; any other status, including null, uses the numeric label.
            return when (orderStatus) {
                "booked" -> getTimeLabel(intervalStart!!, intervalEnd!!)
                else -> getStringOrderStatus(orderStatusInt)
            }
        }

        private fun getStringOrderStatus(orderStatusInt: Int): String {
            // orderStatusInt indexes R.array.chips_order_status directly, so it must lie between 0
            // and the array size minus one, or get throws an ArrayIndexOutOfBoundsException; for
            // example, 1 selects the second entry.
            return itemView.resources.getStringArray(R.array.chips_order_status).get(orderStatusInt) ?: ""
        }

        private fun getTextColor(orderType: String?): Int {
            // Black text for "intercity" and "org_taxi", white for every other type including
            // null.
            return when (orderType) {
                "intercity" -> itemView.resources.getColor(R.color.black, null)
                "org_taxi" -> itemView.resources.getColor(R.color.black, null)
                else -> itemView.resources.getColor(R.color.white, null)
            }
        }

        private fun getTimeLabel(intervalStart: Calendar, intervalEnd: Calendar): String {
            // The date part comes from intervalStart passed through convertToCalendarWithZeroTime,
            // while both clock times are read from the unconverted calendars, so the date of
            // intervalEnd is never shown.
            val timezoneFixDate = DateUtils.convertToCalendarWithZeroTime(intervalStart)
            val localizeDate = DateUtils.getLocalizedDate(timezoneFixDate, itemView.resources)
            val startTimeLocalized = DateUtils.getLocalizedTime(intervalStart)
            val endTimeLocalized = DateUtils.getLocalizedTime(intervalEnd)
            // The format receives the date, start time and end time in that order, so its
            // placeholders must follow the same order.
            return itemView.resources.getString(
                R.string.pick_up_at_interval_time,
                localizeDate,
                startTimeLocalized,
                endTimeLocalized
            )
        }

        private fun populateIcon(ordersInfo: CurrentOrders.CurrentOrder) {
            val icon = getIcon(ordersInfo.orderType)
            imageView.setImageDrawable(icon)
        }

        private fun getIcon(orderType: String?): Drawable? {
            // "common" and any unknown or null type share the ic_jac icon.
            return when (orderType) {
                "intercity" -> ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.intercity_small_icon,
                    null
                )
                "common" -> ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.ic_jac,
                    null
                )
                "org_taxi" -> ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.corp_taxi_icon,
                    null
                )
                else -> ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_jac, null)
            }
        }

        private fun getBackgroundColor(orderType: String?): ColorStateList? {
            // As with the icon, "common" and any other type share trip_type_chelnok; the result
            // replaces the card's background tint on every bind.
            val id = when (orderType) {
                "intercity" -> R.color.trip_type_intercity
                "common" -> R.color.trip_type_chelnok
                "org_taxi" -> R.color.trip_type_corp_taxi
                else -> R.color.trip_type_chelnok
            }
            return ResourcesCompat.getColorStateList(itemView.resources, id, null)
        }
    }
}
