/*
 * Lists fixed points by name in a RecyclerView with one row layout. It passes the tapped point to
 * the listener given to the constructor. Setting listFixedPoints replaces the data and rebinds
 * every row. The list starts empty.
 */
package com.quatedor.mt.client.ui.search_address.list_fixed_points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import java.util.ArrayList

class ListFixedPointsAdapter(private val fixPointClickListener: FixPointClickListener):

    RecyclerView.Adapter<ListFixedPointsAdapter.FixedPointItemViewHolder>() {

    var listFixedPoints: List<FixedPoint> = ArrayList<FixedPoint>()
        set(value){
            field = value
            // The whole list is rebound on every assignment, even when the new list equals the old
            // one.
            notifyDataSetChanged()
        }

    inner class FixedPointItemViewHolder(view: View): RecyclerView.ViewHolder(view){

        private val stopName: TextView = view.findViewById(R.id.point_name)

        fun bind(fixPoint: FixedPoint){
            stopName.text = fixPoint.name
            // The listener is set on each bind, so a recycled row reports the point it now shows.
            itemView.setOnClickListener { fixPointClickListener.clickItemListener(fixPoint) }
        }
    }

    interface FixPointClickListener{
        fun clickItemListener(fixPoint: FixedPoint)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FixedPointItemViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fixed_point_item, parent, false)

        return FixedPointItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: FixedPointItemViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, which is the list size.
        holder.bind(listFixedPoints[position])
    }

    override fun getItemCount(): Int {
        return listFixedPoints.size
    }
}
