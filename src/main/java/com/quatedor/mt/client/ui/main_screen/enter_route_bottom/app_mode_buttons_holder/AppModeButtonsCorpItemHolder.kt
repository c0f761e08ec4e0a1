/*
 * Renders one corporate mode button in a RecyclerView list. The subtitle, title and icon each come
 * from a two-way branch on the button type: BUTTON_CORP_CARGO gets the delivery strings and cargo
 * icon, and every other type gets the taxi strings and taxi icon. The background is always
 * corp_light_blue. A tap sends the bound type to the listener.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.AppModeButtonItemListener
import com.quatedor.mt.client.util.AppModeButtonType

class AppModeButtonsCorpItemHolder(view: View,
                                   private val appModeButtonsItemListener: AppModeButtonItemListener?,
):RecyclerView.ViewHolder(view) {

    private val cardView: CardView = view.findViewById(R.id.corp_button)
    private val imageView: ImageView = view.findViewById(R.id.corp_image)
    private val title: TextView = view.findViewById(R.id.corp_title)
    private val subtitle: TextView = view.findViewById(R.id.corp_subtitle)

    /**
     * Only info.buttonType is read here. The setters do not depend on each other, so their order
     * has no effect, and each bind replaces the click listener of a recycled holder.
     */
    fun bind(info: AppModeButtonInfo) {
        setSubtitle(info.buttonType)
        setTitle(info.buttonType)
        setImage(info.buttonType)
        setCardView()
        setClickListenerForCardView(info.buttonType)
    }

    /**
     * The "first_part" string goes to the subtitle view, and setTitle puts the matching
     * "second_part" string into the title.
     */
    private fun setSubtitle( buttonType: AppModeButtonType ) {
        subtitle.text = itemView.resources.getString(
            if(buttonType == AppModeButtonType.BUTTON_CORP_CARGO ) {
                R.string.corporate_delivery_first_part
            } else {
                R.string.corporate_taxi_first_part
            }
        )
    }

    private fun setTitle( buttonType: AppModeButtonType ) {
        title.text = itemView.resources.getString(
            if(buttonType == AppModeButtonType.BUTTON_CORP_CARGO ) {
                R.string.corporate_delivery_second_part
            } else {
                R.string.corporate_taxi_second_part
            }
        )
    }

    /**
     * The same comparison as the text setters keeps the icon matching the strings. For example,
     * any type other than BUTTON_CORP_CARGO shows corp_taxi_icon.
     */
    private fun setImage( buttonType: AppModeButtonType ) {
        imageView.setImageResource(
            if(buttonType == AppModeButtonType.BUTTON_CORP_CARGO ) {
                R.drawable.corp_cargo_icon
            } else {
                R.drawable.corp_taxi_icon
            }
        )
    }

    private fun setCardView() {
        cardView.setCardBackgroundColor(itemView.resources.getColor(R.color.corp_light_blue, null))
    }

    /**
     * The lambda captures only the type, not the whole info object.
     */
    private fun setClickListenerForCardView(buttonType: AppModeButtonType) {
        cardView.setOnClickListener {
            appModeButtonsItemListener?.setOnClickListener(buttonType = buttonType)
        }
    }
}
