/*
 * Lists selectable order options in a RecyclerView, each given as a map whose first key identifies
 * it and whose first value is its label. Tapping a card flips its radio button and adds or removes
 * that key in selectedOptionKeys. The selection lives in the adapter rather than in the holders,
 * so a recycled holder gets its checked state back from the list on rebind. getSelectedItem
 * returns that same mutable list, not a copy.
 */
package com.quatedor.mt.client.ui.order_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R

class OrderOptionsAdapter(val orderOptions: List <HashMap<String, String>>):
    RecyclerView.Adapter<OrderOptionsAdapter.OrderItemViewHolder>() {

    private var selectedOptionKeys = arrayListOf<String>()

    fun getSelectedItem(): ArrayList<String> {
        return selectedOptionKeys
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.order_item_holder, parent, false)
        return OrderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        holder.bind(orderOptions[position])
    }

    override fun getItemCount(): Int {
        return orderOptions.size
    }

    inner class OrderItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val radioButton: RadioButton = view.findViewById(R.id.order_item_radiobutton)
        private val textView: TextView = view.findViewById(R.id.order_item_text)
        private val cardView: CardView = view.findViewById(R.id.order_options_holder)

        fun bind(comments: HashMap<String, String>) {
            // firstNotNullOf throws NoSuchElementException on an empty map, so each option needs
            // at least one entry.
            setText(comments.values.firstNotNullOf { it })
            radioButton.isChecked = selectedOptionKeys.contains(comments.keys.firstNotNullOf { it })
            cardView.setOnClickListener {
                // The radio state and the list flip from the same prior state, so they stay in
                // step.
                radioButton.isChecked = !radioButton.isChecked
                // Toggle this option's key in the selected list
                if (selectedOptionKeys.isNotEmpty()) {
                    // An empty list cannot contain the key, so both branches add it. For example,
                    // tapping key "a" twice goes [] to [a] to []. A key is only added when absent,
                    // so it never appears twice.
                    if (selectedOptionKeys.contains(comments.keys.firstNotNullOf { it })) {
                        selectedOptionKeys.remove(comments.keys.firstNotNullOf { it })
                    } else {
                        selectedOptionKeys.add(comments.keys.firstNotNullOf { it })
                    }
                } else {
                    selectedOptionKeys.add(comments.keys.firstNotNullOf { it })
                }
            }
        }

        private fun setText(comments: String) {
            textView.text = comments
        }
    }
}
