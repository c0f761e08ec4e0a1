/*
 * Shows cargo types as cards in a RecyclerView, where only the selected card gets a border and an
 * estimated cost. A click on an unselected card clears the stored cost, remembers the old selected
 * position and passes the type to onItemSelected. The adapter does not mark that type as selected
 * itself. The caller then calls selectItem, which refreshes the new and old rows, and setCost,
 * which rebinds every row. Assigning cargoTypes sends no notification.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.getCargoTypeIconId

/**
 * Border width of the selected card; every other card gets 0.
 */
private const val SELECTED_ITEM_BORDER_STROKE_WIDTH = 4

class CargoTypesAdapter(private val onItemSelected: (CargoType) -> Unit) :
    RecyclerView.Adapter<CargoTypesAdapter.CargoTypeViewHolder>() {

    /**
     * Shown only on the selected row; a null or empty value hides the cost on every row.
     */
    private var etaCost: String? = null

    /**
     * Matched by data class equality, so a type whose fields are all equal counts as the same
     * selection.
     */
    private var selectedItem: CargoType? = null
    var cargoTypes = emptyList<CargoType>()

    /**
     * Both positions use -1 for "none".
     */
    private var selectedItemPosition = -1
    private var previousSelectedPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CargoTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cargo_type_item, parent, false)
        return CargoTypeViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return cargoTypes.size
    }

    override fun onBindViewHolder(holder: CargoTypeViewHolder, position: Int) {
        holder.bind(cargoTypes[position])
    }

    inner class CargoTypeViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        private val root: MaterialCardView = view.findViewById(R.id.cargo_type_item_root)

        private val tvCargoTypeTitle: TextView = view.findViewById(R.id.tv_cargo_type_title)
        private val tvCargoTypeCost: TextView = view.findViewById(R.id.tv_cargo_cost)
        private val tvCargoTypeDetails: TextView = view.findViewById(R.id.tv_cargo_details)
        private val ivCargoTypeIcon: ImageView = view.findViewById(R.id.iv_cargo_type_icon)

        fun bind(cargoType: CargoType) {
            populateItemInfo(cargoType)
            highlightSelectedItem(cargoType)

            root.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                override fun onDebouncedClick(v: View) {
                    // Clicking the card that is already selected does nothing, so the callback
                    // fires only when the selection changes.
                    if (cargoType == selectedItem)
                        return
                    // Clearing happens without a rebind, so rows bound later show no cost until
                    // setCost supplies a new one.
                    etaCost = null
                    // Records the old position only if one exists, so the first click leaves it at
                    // -1.
                    if (selectedItemPosition != -1)
                        previousSelectedPosition = selectedItemPosition
                    onItemSelected(cargoType)
                }
            })
        }

        private fun populateItemInfo(cargoType: CargoType) {
            tvCargoTypeTitle.text = cargoType.title
            tvCargoTypeDetails.text = cargoType.description
            val cargoTypeIconId = getCargoTypeIconId(cargoType.documentsCount, cargoType.cargoesCount)
            // If no drawable is found, the view keeps whatever image it already had from earlier
            // binding.
            ResourcesCompat.getDrawable(
                ivCargoTypeIcon.resources,
                cargoTypeIconId,
                null
            )?.also { ivCargoTypeIcon.setImageDrawable(it) }
            showCostForSelectedItem(cargoType)
        }

        private fun showCostForSelectedItem(cargoType: CargoType) {
            // For example, if etaCost is "120" and this row equals selectedItem, the text is
            // price_text_string formatted with "120"; in every other case it is empty.
            tvCargoTypeCost.text = when {
                etaCost.isNullOrEmpty() -> ""
                cargoType == selectedItem -> {
                    tvCargoTypeCost.resources.getString(
                        R.string.price_text_string,
                        etaCost.orEmpty()
                    )
                }
                else -> ""
            }
        }

        private fun highlightSelectedItem(cargoType: CargoType) {
            root.strokeWidth = if (cargoType == selectedItem)
                SELECTED_ITEM_BORDER_STROKE_WIDTH else 0
        }
    }

    /**
     * previousSelectedPosition is set only in the click handler, so calling this method without a
     * click refreshes whichever row was last recorded there.
     */
    fun selectItem(selectedItem: CargoType) {
        this.selectedItem = selectedItem
        selectedItemPosition = cargoTypes.indexOf(selectedItem)
        notifyItemChanged(selectedItemPosition)
        notifyItemChanged(previousSelectedPosition)
    }

    /**
     * Rebinds all rows, because the selected row's position is not used here.
     */
    fun setCost(etaCost: String?) {
        this.etaCost = etaCost
        notifyDataSetChanged()
    }
}
