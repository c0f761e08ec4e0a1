/*
 * Renders one mode button in a RecyclerView list, using a fixed purple card and an optional
 * city-name subtitle, and reports clicks to the listener with the button's type. The caller
 * decides the subtitle through bind: the two polygons and the city name set both its text and
 * whether it shows.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.AppModeButtonItemListener

class AppModeButtonsChelnokItemHolder(view: View,
                                      private val appModeButtonsItemListener: AppModeButtonItemListener?,
) :RecyclerView.ViewHolder(view) {

    private val cardView: CardView = view.findViewById(R.id.chelnok_button)
    private val imageView: ImageView = view.findViewById(R.id.chelnok_image)
    private val title: TextView = view.findViewById(R.id.chelnok_title)
    private val subTitle: TextView = view.findViewById(R.id.chelnok_subtitle)

    /**
     * The subtitle text is written before its visibility, and the click listener is attached again
     * on every bind, so a recycled holder reports the type from the latest info. For example, with
     * both polygons null and the name "A", the subtitle shows "A"; a non-null chelnok polygon
     * hides it whatever the name.
     */
    fun bind(info: AppModeButtonInfo, currentChelnokPolygon: GeoZone.Polygon?,
             currentIntercityPolygon: GeoZone.Polygon?,
             currentCityName: String) {
        setCardView()
        setSubtitle(currentCityName)
        setVisibleSubtitle(currentChelnokPolygon,currentIntercityPolygon,currentCityName)
        setClickListenerForCardView(info)
    }

    /**
     * An empty name leaves whatever text the view already held; setVisibleSubtitle hides the view
     * in that case.
     */
    private fun setSubtitle( currentCityName: String){
        if(currentCityName.isNotEmpty()){
            subTitle.text = currentCityName
        }
    }

    // The subtitle is hidden inside a known zone or when the city name is unknown
    private fun setVisibleSubtitle( currentChelnokPolygon: GeoZone.Polygon?,
                                    currentIntercityPolygon: GeoZone.Polygon?,
                                    currentCityName: String) {
        subTitle.visibility = if(currentChelnokPolygon != null || currentIntercityPolygon != null || currentCityName.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setCardView() {
        // Passing a null theme resolves the color resource without theme attributes.
        cardView.setCardBackgroundColor(itemView.resources.getColor(R.color.purple_100, null))
    }

    private fun setClickListenerForCardView(info: AppModeButtonInfo) {
        cardView.setOnClickListener {
            // With a null listener, tapping the card does nothing.
            appModeButtonsItemListener?.setOnClickListener(buttonType = info.buttonType)
        }
    }
}
