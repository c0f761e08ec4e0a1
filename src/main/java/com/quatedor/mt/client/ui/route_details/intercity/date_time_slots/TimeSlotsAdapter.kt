/*
 * Lists time slots as tappable items and marks the one slot that is selected. Each row is styled
 * by comparing the slot's category with selectedTariffLevel. Slots in another tariff get a marker
 * icon and report taps to timeSlotsClickItemListener. Slots in the current tariff report taps to
 * onItemSelected and show the selected background when they equal selectedTimeSlot. When isClicked
 * is false, taps are ignored in both cases.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.TariffCategory

class TimeSlotsAdapter(private val onItemSelected: (TimeSlot) -> Unit) : RecyclerView.Adapter<TimeSlotsAdapter.TimeSlotViewHolder>() {

  inner class TimeSlotViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val textView = view.findViewById<TextView>(R.id.tv_date_or_time)
    private val root = view.findViewById<ConstraintLayout>(R.id.date_time_container)
    private val imageView = view.findViewById<ImageView>(R.id.iv_date_or_time)

    fun bind(timeSlot: TimeSlot) {
      textView.text = DateUtils.getLocalizedTime(timeSlot.time)
      if (timeSlot.category != selectedTariffLevel) {
        root.setBackgroundResource(R.drawable.background_date_time_item_another_tariff_level)
        imageView.visibility = View.VISIBLE
        root.setOnClickListener {
          // Each tap checks isClicked when it happens, not when the row was bound, so toggling it
          // takes effect without a rebind.
          if (!isClicked) return@setOnClickListener
          timeSlotsClickItemListener?.setOnCLickItemListener(timeSlot)
        }
      } else {
        imageView.visibility = View.GONE
        if (timeSlot == selectedTimeSlot) {
          // Rebinding the selected slot resets selectedItemPosition, so it stays correct after a
          // full refresh.
          selectedItemPosition = adapterPosition
          root.setBackgroundResource(R.drawable.background_date_time_item_selected)
        } else {
          root.setBackgroundResource(R.drawable.background_date_time_item)
        }
        root.setOnClickListener {
          if (!isClicked) return@setOnClickListener
          if (adapterPosition != RecyclerView.NO_POSITION) {
            // Records the old selection before the callback, so a later selectItem can refresh
            // that row. For example, with slot 2 selected and slot 5 tapped,
            // previousSelectedPosition becomes 2, then selectItem sets selectedItemPosition to 5
            // and redraws rows 5 and 2.
            previousSelectedPosition = selectedItemPosition
          }
          onItemSelected(timeSlot)
        }
      }
    }
  }

  private var timeSlots: List<TimeSlot> = mutableListOf()
  private var selectedTariffLevel: TariffCategory = TariffCategory.TARIFF_COMFORT

  @Suppress("MemberVisibilityCanBePrivate")
  fun getTimeSlots() = timeSlots

  fun setTimeSlots(value: List<TimeSlot>) {
    timeSlots = value
    // Rebinds every row, so each slot's style and click handler follow the new list.
    notifyDataSetChanged()
  }

  @Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
  fun getSelectedTariffLevel() = selectedTariffLevel

  @Suppress("WeakerAccess")
  fun setSelectedTariffLevel(value: TariffCategory) {
    selectedTariffLevel = value
    // A tariff change can move slots between the two click paths, so all rows are rebound.
    notifyDataSetChanged()
  }

  var timeSlotsClickItemListener: TimeSlotsClickItemListener? = null

  var isClicked = true

  private var selectedItemPosition = RecyclerView.NO_POSITION
  private var previousSelectedPosition = RecyclerView.NO_POSITION

  var selectedTimeSlot: TimeSlot? = null

  fun selectItem(selectedTimeSlot: TimeSlot) {
    this.selectedTimeSlot = selectedTimeSlot
    // If the slot is not in the list, indexOfFirst gives -1.
    selectedItemPosition = timeSlots.indexOfFirst { it == selectedTimeSlot }
    notifyItemChanged(selectedItemPosition)
    // Redraws the old row so it loses the selected background.
    notifyItemChanged(previousSelectedPosition)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder =
    TimeSlotViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_date_time, parent, false)
    )

  override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) = holder.bind(timeSlots[position])

  override fun getItemCount(): Int = timeSlots.size

  interface TimeSlotsClickItemListener {
    fun setOnCLickItemListener(timeSlot: TimeSlot)
  }
}
