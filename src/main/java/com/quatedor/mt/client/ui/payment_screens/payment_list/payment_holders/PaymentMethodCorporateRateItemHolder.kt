/*
 * Binds one corporate tariff row. The row has two display states chosen by isAvailable: it shows
 * either the passenger limit and remaining trips, or a lock frame with the tariff's unavailable
 * message. Colours are chosen separately, and the highlighted white style is used only when the
 * tariff is both selected and available. Every view changed in one branch is reset in the other,
 * so recycled rows carry no state from a previous item. A tap on an unselected tariff sends a
 * CONTRACT selection with its tariffId.
 */
package com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.ui.payment_screens.payment_list.PaymentMethodRecycler

class PaymentMethodCorporateRateItemHolder(
    view: View,
    private val paymentItemListener: PaymentMethodRecycler.PaymentItemListener?
) : RecyclerView.ViewHolder(view) {
    private val selector: CheckBox = view.findViewById(R.id.selector)
    private val tariffName: TextView = view.findViewById(R.id.item_title)

    //Card1
    private val maxCountPassengersText: TextView = view.findViewById(R.id.max_count_passengers)
    private val maxCountPassengersTitle: TextView = view.findViewById(R.id.max_count_passengers_title)

    //Card2
    private val remainingTripsTodayText: TextView = view.findViewById(R.id.remaining_trips_today)
    private val remainingTripsTodayTitle: TextView = view.findViewById(R.id.remaining_trips_today_title)

    //ErrorCard
    private val cardConstraint: ConstraintLayout = view.findViewById(R.id.card_constraint)
    private val errorFrame: FrameLayout = view.findViewById(R.id.frame_lock)
    private val errorTariffText: TextView = view.findViewById(R.id.error_tariff)

    fun bind(corporateRate: CorporateRate) {
        setIconInSelector(corporateRate.isSelect)

        // Both counts are written whatever the availability, and the branch below only decides
        // whether they show.
        maxCountPassengersText.text = corporateRate.maxPassengers.toString()
        remainingTripsTodayText.text = corporateRate.remainingTrips.toString()

        // When unavailable, the counts and their titles become GONE, giving up their space, and
        // the lock frame with the message appears in their place.
        if (!corporateRate.isAvailable) {
            maxCountPassengersText.visibility = View.GONE
            maxCountPassengersTitle.visibility = View.GONE
            remainingTripsTodayText.visibility = View.GONE
            remainingTripsTodayTitle.visibility = View.GONE
            errorFrame.visibility = View.VISIBLE
            errorTariffText.visibility = View.VISIBLE
            errorTariffText.text = corporateRate.msgUnavailableTariff
        } else {
            maxCountPassengersText.visibility = View.VISIBLE
            maxCountPassengersTitle.visibility = View.VISIBLE
            remainingTripsTodayText.visibility = View.VISIBLE
            remainingTripsTodayTitle.visibility = View.VISIBLE
            errorFrame.visibility = View.GONE
            errorTariffText.visibility = View.GONE
        }

        // The highlight needs both flags, so a selected but unavailable tariff is drawn in the
        // plain style even though its check box stays checked.
        if (corporateRate.isSelect && corporateRate.isAvailable) {
            tariffName.setTextColor(Color.WHITE)
            maxCountPassengersText.setTextColor(Color.WHITE)
            remainingTripsTodayText.setTextColor(Color.WHITE)

            maxCountPassengersTitle.setTextColor(
                itemView.context.resources.getColor(
                    R.color.text_gray_color_light,
                    null
                )
            )
            remainingTripsTodayTitle.setTextColor(
                itemView.context.resources.getColor(
                    R.color.text_gray_color_light,
                    null
                )
            )
            // The highlighted state uses a drawable background and the plain state uses a solid
            // colour, and each replaces the other on rebind.
            cardConstraint.background = itemView.context.resources.getDrawable(
                R.drawable.corporate_rate_background,
                null
            )
        } else {
            tariffName.setTextColor(Color.BLACK)
            maxCountPassengersText.setTextColor(Color.BLACK)
            remainingTripsTodayText.setTextColor(Color.BLACK)

            maxCountPassengersTitle.setTextColor(
                itemView.context.resources.getColor(
                    R.color.color_gray,
                    null
                )
            )
            remainingTripsTodayTitle.setTextColor(
                itemView.context.resources.getColor(
                    R.color.color_gray,
                    null
                )
            )
            cardConstraint.background = ColorDrawable(
                itemView.context.resources.getColor(
                    R.color.card_background,
                    null
                )
            )
        }
        tariffName.text = corporateRate.name

        itemView.setOnClickListener {
            // Only isSelect gates the tap, and availability is not checked here.
            if (!corporateRate.isSelect) {
                paymentItemListener?.selectNewPaymentMethod(
                    "CONTRACT",
                    corporateRate.tariffId
                )
            }
        }
    }

    private fun setIconInSelector(isSelectedCard: Boolean) {
        selector.isChecked = isSelectedCard
    }
}
