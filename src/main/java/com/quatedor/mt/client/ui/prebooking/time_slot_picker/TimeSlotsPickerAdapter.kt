/*
 * Lists time slots as clickable cards that show a date and a start–end interval, and highlights
 * the one equal to selectedTimeSlot. A click only records the current highlight position and
 * passes the slot to onTimeSelected. The highlight moves only when selectItem is called, and
 * selectItem then redraws both the new row and the row recorded at the click.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.util.DateUtils
import java.util.ArrayList

class TimeSlotsPickerAdapter(private val onTimeSelected: (TimeSlot) -> Unit) :
    RecyclerView.Adapter<TimeSlotsPickerAdapter.TimeSlotViewHolder>() {
    var timeSlots: List<TimeSlot> = ArrayList()
        set(value) {
            field = value
            // Replacing the list redraws every row, which also reapplies the highlight.
            notifyDataSetChanged()
        }
    var selectedTimeSlot: TimeSlot? = null

    /**
     * Both positions start at -1, meaning no row is highlighted or recorded yet.
     */
    private var selectedItemPosition: Int = -1
    private var previousSelectedPosition: Int = -1

    fun selectItem(selectedTimeSlot: TimeSlot?) {
        this.selectedTimeSlot = selectedTimeSlot
        // Found by equality, so any equal TimeSlot instance selects the row. The position is -1
        // when the slot is not in the list.
        selectedItemPosition = timeSlots.indexOf(selectedTimeSlot)
        notifyItemChanged(selectedItemPosition)
        // Redrawing the row recorded at the last click removes its old highlight.
        notifyItemChanged(previousSelectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.prebooking_time_item, parent, false)
        return TimeSlotViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        holder.bind(timeSlots[position])
    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    inner class TimeSlotViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val dateTextView: TextView = view.findViewById(R.id.tv_prebooking_date)
        private val intervalTextView: TextView = view.findViewById(R.id.tv_prebooking_interval_time)
        private val root: CardView = view.findViewById(R.id.root_prebooking_time)

        fun bind(timeSlot: TimeSlot) {
            val day = DateUtils.convertToCalendarWithZeroTime(timeSlot.time)
            val date = DateUtils.getLocalizedDate(day, itemView.resources)
            val startTime = DateUtils.getLocalizedTime(timeSlot.intervalStart)
            val endTime = DateUtils.getLocalizedTime(timeSlot.intervalEnd)
            intervalTextView.text = itemView.resources.getString(R.string.interval, startTime, endTime)
            dateTextView.text = date
            // Equality with selectedTimeSlot decides the highlight. Binding the selected row also
            // refreshes selectedItemPosition, keeping it correct after the list changes.
            if (timeSlot == selectedTimeSlot) {
                selectedItemPosition = adapterPosition
                root.setBackgroundResource(R.drawable.background_date_time_item_selected)
            } else {
                root.setBackgroundResource(R.drawable.background_date_time_item)
            }
            root.setOnClickListener {
                // -1 is RecyclerView's NO_POSITION, which a holder reports while its row is being
                // removed; in that case the previous position is left as it was.
                if (adapterPosition != -1) {
                    previousSelectedPosition = selectedItemPosition
                }
                onTimeSelected.invoke(timeSlot)
            }

        }

    }
}
