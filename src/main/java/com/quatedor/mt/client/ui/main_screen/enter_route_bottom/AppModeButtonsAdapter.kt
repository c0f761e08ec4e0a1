/*
 * Shows app mode buttons in a RecyclerView, choosing one of three holder classes and four layouts
 * per row. getItemViewType picks the layout from the list size and each item's buttonType.
 * onCreateViewHolder inflates that layout and hands the new holder the current listener.
 * onBindViewHolder then passes each holder class the data it needs, including the stored polygons
 * and city name. Assigning listAppModeButtonInfo redraws all rows, while the polygon and city
 * fields trigger no redraw and are read only at the next bind.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder.AppModeButtonsChelnokItemHolder
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder.AppModeButtonsCorpItemHolder
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.app_mode_buttons_holder.AppModeButtonsIntercityItemHolder
import com.quatedor.mt.client.util.AppModeButtonType

/**
 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
 * intercity ids share one holder class but use different layouts.
 */
private const val ITEM_VIEW_TYPE_INTERCITY_SINGLE = 1
private const val ITEM_VIEW_TYPE_INTERCITY_MULTIPLE = 2
private const val ITEM_VIEW_TYPE_CHELNOK = 3
private const val ITEM_VIEW_TYPE_CORP = 4

class AppModeButtonsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to each holder when it is created, so holders made before this is assigned keep null,
     * and a later assignment does not reach them.
     */
    var appModeButtonItemListener: AppModeButtonItemListener? = null
    var listAppModeButtonInfo: List<AppModeButtonInfo> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read only in onBindViewHolder; assigning these does not notify the adapter, so rows already
     * on screen keep the old values until they are rebound.
     */
    var currentIntercityPolygon: GeoZone.Polygon? = null
    var currentChelnokPolygon: GeoZone.Polygon? = null
    var currentCityName: String = ""

    /**
     * An unknown view type falls back to the intercity holder, which then inflates the multiple
     * layout, because only ITEM_VIEW_TYPE_INTERCITY_SINGLE selects the single one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_INTERCITY_SINGLE -> getIntercityItemHolder(parent, viewType)
            ITEM_VIEW_TYPE_INTERCITY_MULTIPLE -> getIntercityItemHolder(parent, viewType)
            ITEM_VIEW_TYPE_CHELNOK -> getChelnokItemHolder(parent)
            ITEM_VIEW_TYPE_CORP -> getCorpItemHolder(parent)
            else -> getIntercityItemHolder(parent, viewType)
        }
    }

    private fun getCorpItemHolder(parent: ViewGroup): AppModeButtonsCorpItemHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.corp_item_holder,
            parent, false
        )
        val tripTypeClickListener = appModeButtonItemListener
        return AppModeButtonsCorpItemHolder(
            view,
            tripTypeClickListener
        )
    }

    private fun getIntercityItemHolder(parent: ViewGroup, viewType: Int): AppModeButtonsIntercityItemHolder {
        val layout = when (viewType) {
            ITEM_VIEW_TYPE_INTERCITY_SINGLE -> R.layout.intercity_single_item_holder
            else -> R.layout.intercity_multiply_item_holder
        }
        val view: View = LayoutInflater.from(parent.context).inflate(
            layout,
            parent, false
        )
        val tripTypeClickListener = appModeButtonItemListener
        // The list size is captured when the holder is created, so a holder reused after the list
        // changes still carries the size from its creation.
        return AppModeButtonsIntercityItemHolder(
            view,
            tripTypeClickListener,
            listAppModeButtonInfo.size
        )
    }

    private fun getChelnokItemHolder(parent: ViewGroup): AppModeButtonsChelnokItemHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.chelnok_item_holder,
            parent, false
        )
        val tripTypeClickListener = appModeButtonItemListener
        return AppModeButtonsChelnokItemHolder(
            view,
            tripTypeClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appModeButtonInfo = listAppModeButtonInfo.get(position)
        // Dispatch is by holder class: the chelnok holder gets both polygons and the city name,
        // the intercity holder only the intercity polygon, and the corp holder neither.
        if (holder is AppModeButtonsIntercityItemHolder) {
            holder.bind(appModeButtonInfo, currentIntercityPolygon)
        } else if (holder is AppModeButtonsChelnokItemHolder) {
            holder.bind(appModeButtonInfo, currentChelnokPolygon, currentIntercityPolygon, currentCityName)
        } else if (holder is AppModeButtonsCorpItemHolder) {
            holder.bind(appModeButtonInfo)
        }
    }

    override fun getItemCount(): Int = listAppModeButtonInfo.size

    override fun getItemViewType(position: Int): Int {
        return when {
            // With two or more buttons each row is typed by its buttonType, and both corp types
            // share one layout; for example, [INTERCITY, CHELNOK] yields types 2 and 3. This when
            // has no else branch, so any new AppModeButtonType constant needs a branch here.
            listAppModeButtonInfo.size > 1 ->
                when (listAppModeButtonInfo[position].buttonType) {
                    AppModeButtonType.BUTTON_INTERCITY -> ITEM_VIEW_TYPE_INTERCITY_MULTIPLE
                    AppModeButtonType.BUTTON_CHELNOK -> ITEM_VIEW_TYPE_CHELNOK
                    AppModeButtonType.BUTTON_CORP_TAXI, AppModeButtonType.BUTTON_CORP_CARGO->ITEM_VIEW_TYPE_CORP
                }
            // a single button always uses the intercity single layout
            else -> ITEM_VIEW_TYPE_INTERCITY_SINGLE
        }
    }

}
