/*
 * Binds one bank card row. The brand icon and masked label come from the first character and the
 * last four characters of the pan, and the check box mirrors isSelect. After that, the listener is
 * asked to apply any error state to the row's views. Taps and long presses go to the shared
 * listener, and both handlers are set again on every bind so a recycled row never acts on a
 * previous card.
 */
package com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.ui.payment_screens.payment_list.PaymentMethodRecycler

class PaymentMethodCardItemHolder(
    view: View,
    private val paymentItemListener: PaymentMethodRecycler.PaymentItemListener?
) : RecyclerView.ViewHolder(view) {

    private val paymentMethodIcon: ImageView =
        view.findViewById(R.id.payment_method_logo)
    private val paymentMethodPan: TextView = view.findViewById(R.id.payment_method_name)
    private val paymentMethodError: TextView = view.findViewById(R.id.payment_method_error)
    private val selector: CheckBox = view.findViewById(R.id.selector)

    fun bind(card: Card) {
        setPaymentMethodIcon(card.pan)
        setPaymentMethodName(card.pan)
        setIconInSelector(card.isSelect)


        // This runs after the label is set, so anything the listener writes to these views
        // replaces the defaults set above.
        paymentItemListener?.showError(
            card.cardId,
            paymentMethodError,
            paymentMethodPan
        )

        itemView.setOnLongClickListener {
            // adapterPosition is read at press time rather than at bind time, so it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            paymentItemListener?.deleteCard(card.cardId, adapterPosition)
            // Returning true consumes the long press, so the plain click handler does not also
            // fire.
            true
        }

        itemView.setOnClickListener {
            // Tapping the card that is already selected sends nothing.
            if (!card.isSelect) {
                paymentItemListener?.selectNewPaymentMethod(
                    "CARD",
                    card.cardId
                )
            }
        }
    }

    private fun setPaymentMethodName(cardName: String) {
        // The pan must be non-empty and have at least four characters. For example, a pan starting
        // with 5 and ending in 4321 gives MasterCard*4321, and any first character other than 2 or
        // 5 is labelled VISA.
        if (cardName.first().toString() == "2") {
            paymentMethodPan.text =
                "МИР" + "*" + cardName.subSequence(cardName.length - 4, cardName.length)
        } else if (cardName.first().toString() == "5") {
            paymentMethodPan.text =
                "MasterCard" + "*" + cardName.subSequence(cardName.length - 4, cardName.length)
        } else {
            paymentMethodPan.text =
                "VISA" + "*" + cardName.subSequence(cardName.length - 4, cardName.length)
        }
    }

    private fun setPaymentMethodIcon(cardName: String) {
        // This uses the same first-character rule as the label, so when adding a brand, keep both
        // methods in step or the icon and text will disagree.
        if (cardName.first().toString() == "2") {
            paymentMethodIcon.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_pm_mir, null))
        } else if (cardName.first().toString() == "5") {
            paymentMethodIcon.setImageDrawable(
                itemView.resources.getDrawable(
                    R.drawable.ic_pm_master,
                    null
                )
            )
        } else {
            paymentMethodIcon.setImageDrawable(
                itemView.resources.getDrawable(
                    R.drawable.ic_pm_visa,
                    null
                )
            )
        }
    }

    private fun setIconInSelector(isSelectedCard: Boolean) {
        if (isSelectedCard) {
            selector.isChecked = true
        } else {
            selector.isChecked = false
        }
    }
}
