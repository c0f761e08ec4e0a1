/*
 * Lists Calendar dates as tappable items and highlights the one whose instant equals selectedItem.
 * A tap only reports the date through onItemSelected; the adapter changes its highlight when the
 * owner calls selectItem. selectItem then repaints the newly selected row and the row recorded at
 * tap time. Clearing isClicked blocks all taps.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.util.DateUtils

import java.util.ArrayList
import java.util.Calendar

class DatesAdapter(
    private val onItemSelected: (Calendar) -> Unit
) : RecyclerView.Adapter<DatesAdapter.DateViewHolder>() {

    var selectedItem: Calendar? = null
    /**
     * Assigning a new list rebinds every row, which also recomputes selectedItemPosition in bind.
     */
    var dates: List<Calendar> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * While false, date taps are ignored; the fragment clears it while an order request runs and
     * sets it again on failure.
     */
    var isClicked = true

    private var selectedItemPosition = RecyclerView.NO_POSITION
    /**
     * Copied from selectedItemPosition at tap time, so selectItem can repaint the row that loses
     * the highlight.
     */
    private var previousSelectedPosition = RecyclerView.NO_POSITION

    fun selectItem(selectedItem: Calendar) {
        this.selectedItem = selectedItem
        // indexOf matches with Calendar.equals, which is stricter than the instant comparison in
        // bind; it gives -1 when the date is not in the list.
        selectedItemPosition = dates.indexOf(selectedItem)
        notifyItemChanged(selectedItemPosition)
        notifyItemChanged(previousSelectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_date_time, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(dates[position])
    }

    inner class DateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val textView: TextView = view.findViewById(R.id.tv_date_or_time)
        private val root: ConstraintLayout = view.findViewById(R.id.date_time_container)

        fun bind(calendar: Calendar) {
            textView.text = DateUtils.getLocalizedDate(calendar, textView.resources)
            textView.setOnClickListener {

                if (!isClicked) return@setOnClickListener

                // The previous position is recorded only while this holder is still bound to a
                // row.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    previousSelectedPosition = selectedItemPosition

                onItemSelected(calendar)
            }

            // Compares Date values, i.e. milliseconds, so two different Calendar objects for the
            // same instant count as selected; binding the selected row also refreshes
            // selectedItemPosition.
            if (calendar.time == selectedItem?.time) {
                selectedItemPosition = adapterPosition
                root.setBackgroundResource(R.drawable.background_date_time_item_selected)
            } else {
                root.setBackgroundResource(R.drawable.background_date_time_item)
            }
        }
    }
}
