/*
 * Renders an intercity mode button whose layout depends on itemCount, which is fixed when the
 * holder is created. With more than one item it shows a compact form: small icon, title formatted
 * with the finish zone name, and a "from" subtitle that is hidden inside an intercity polygon.
 * With one item it shows the large icon, displayText as the title and a subtitle that always stays
 * visible. The card color is parsed from info.displayBackground, and a tap sends the start and
 * finish zone ids with the type.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.AppModeButtonItemListener
import com.quatedor.mt.client.util.AppModeButtonType

class AppModeButtonsIntercityItemHolder(view: View,
                                        private val appModeButtonsItemListener: AppModeButtonItemListener?,
                                        private val itemCount: Int,
) :RecyclerView.ViewHolder(view) {

    private val cardView: CardView = view.findViewById(R.id.intercity_button)
    private val imageView: ImageView = view.findViewById(R.id.intercity_image)
    private val title: TextView = view.findViewById(R.id.intercity_title)
    private val subTitle: TextView = view.findViewById(R.id.intercity_subtitle)

    fun bind(info: AppModeButtonInfo,
             currentIntercityPolygon: GeoZone.Polygon?) {
        setTitle(itemCount, info.finishZoneName, info.displayText)
        setSubTitle(itemCount, info.startZoneName)
        setVisibleSubtitle(itemCount, currentIntercityPolygon)
        // A null displayBackground throws here, and a string Color.parseColor cannot read throws
        // as well, so every info bound here must carry a valid color string.
        setCardView(info.displayBackground!!)
        setImage(itemCount)
        setClickListenerForCardView(info.startZoneId, info.finishZoneId, info.buttonType)
    }

    private fun setSubTitle( itemCount: Int,
                             startZoneName: String?) {
        // For example, with itemCount 3 and start zone "A", the text becomes from_city formatted
        // with "A". With itemCount 1 or an empty name, the text is left as it was.
        if(!startZoneName.isNullOrEmpty()&&itemCount > 1){
            subTitle.text = itemView.resources.getString(R.string.from_city,startZoneName)
        }
    }

    private fun setVisibleSubtitle( itemCount: Int,
                                    currentIntercityPolygon: GeoZone.Polygon?) {
        // For example, itemCount 2 with a polygon gives GONE, while itemCount 1 stays VISIBLE even
        // inside a polygon.
        subTitle.visibility = if(itemCount>1 && currentIntercityPolygon != null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setImage(itemCount: Int) {
        imageView.setImageResource(
            if(itemCount > 1 ) {
                R.drawable.intercity_small_icon
            } else {
                R.drawable.intercity_large_icon
            }
        )
    }

    private fun setClickListenerForCardView(startZoneId: String?,
                                            finishZoneId: String?,
                                            buttonType: AppModeButtonType) {
        cardView.setOnClickListener {
            // The zone ids are passed unchanged and may be null.
            appModeButtonsItemListener?.setOnClickListener(
                startZoneId,
                finishZoneId,
                buttonType)
        }
    }

    private fun setCardView( displayBackground: String ) {
        cardView.setCardBackgroundColor(Color.parseColor(displayBackground))
    }

    private fun setTitle( itemCount: Int, finishZoneName: String?, displayText: String? ) {
        title.isSelected = true
        // A null displayText clears the title.
        title.text = if( itemCount > 1 ) {
            itemView.resources.getString(R.string.intercity_button_text, finishZoneName)
        } else {
            displayText
        }
    }
}
