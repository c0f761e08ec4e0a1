/*
 * Shows a mixed list of payment methods in a RecyclerView, picking a layout and holder for each
 * item by its runtime type. Assigning listPaymentMethod replaces the data and redraws the whole
 * list. getItemViewType maps each item to a type code, onCreateViewHolder inflates the matching
 * layout and holder for that code, and onBindViewHolder hands the item to that holder's bind. The
 * shared paymentItemListener is passed into each holder only when the holder is created, so it
 * should be set before the list is first shown; holders built earlier keep the value they were
 * given.
 */
package com.quatedor.mt.client.ui.payment_screens.payment_list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders.PaymentMethodCardItemHolder
import com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders.PaymentMethodCorporateRateItemHolder
import com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders.PaymentMethodSubscriptionItemHolder

/**
 * View type codes returned by getItemViewType and read back in onCreateViewHolder, so the two
 * methods must agree on them.
 */
private const val ITEM_VIEW_TYPE_PAYMENT_METHOD_CARD = 1
private const val ITEM_VIEW_TYPE_PAYMENT_METHOD_CORPORATE_RATE = 2
private const val ITEM_VIEW_TYPE_PAYMENT_METHOD_SUBSCRIPTION = 3

class PaymentMethodRecycler :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    var paymentItemListener: PaymentItemListener? = null

    var listPaymentMethod: List<PaymentMethodItem> = ArrayList()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so every visible row is rebound and
            // RecyclerView item animations do not run.
            notifyDataSetChanged()
        }

    /**
     * Разные холдеры для обычных карт и карт тарифов
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown type code falls back to the card layout and holder, matching the fallback in
        // getItemViewType.
        return when (viewType) {
            ITEM_VIEW_TYPE_PAYMENT_METHOD_CARD -> {
                // attachToRoot is false because RecyclerView adds the view itself, while passing
                // parent still lets the XML layout params apply.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_card_item, parent, false)

                PaymentMethodCardItemHolder(itemView, paymentItemListener)
            }
            ITEM_VIEW_TYPE_PAYMENT_METHOD_CORPORATE_RATE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_corporate_rate_item, parent, false)
                PaymentMethodCorporateRateItemHolder(itemView, paymentItemListener)
            }
            ITEM_VIEW_TYPE_PAYMENT_METHOD_SUBSCRIPTION -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_subscription_item, parent, false)
                PaymentMethodSubscriptionItemHolder(itemView, paymentItemListener)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_card_item, parent, false)
                PaymentMethodCardItemHolder(itemView, paymentItemListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, and each cast relies on getItemViewType having chosen
        // that holder for this position's item.
        when (holder) {
            is PaymentMethodCorporateRateItemHolder -> {
                holder.bind(listPaymentMethod[position] as CorporateRate)
            }
            is PaymentMethodCardItemHolder -> {
                holder.bind(listPaymentMethod[position] as Card)
            }
            is PaymentMethodSubscriptionItemHolder -> {
                holder.bind(listPaymentMethod[position] as Subscription)
            }
        }
    }

    override fun getItemCount(): Int = listPaymentMethod.size

    /**
     * Задаем тип элемента списка
     */
    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins, so any other PaymentMethodItem gets the
        // card code.
        return when {
            listPaymentMethod[position] is Card -> ITEM_VIEW_TYPE_PAYMENT_METHOD_CARD
            listPaymentMethod[position] is CorporateRate -> ITEM_VIEW_TYPE_PAYMENT_METHOD_CORPORATE_RATE
            listPaymentMethod[position] is Subscription -> ITEM_VIEW_TYPE_PAYMENT_METHOD_SUBSCRIPTION
            else -> ITEM_VIEW_TYPE_PAYMENT_METHOD_CARD
        }
    }

    /**
     * При клике на элемент списка, в зависимости от того на что кликнули, передаем разную команду
     */
    interface PaymentItemListener {

        /**
         * paymentType is a fixed tag set by the holder: CARD with the cardId, CONTRACT with the
         * tariffId, or SUBSCRIPTION with a null id.
         */
        fun selectNewPaymentMethod(paymentType: String, paymentId: String?)

        /**
         * Called on a long press of a card row, with the holder's adapter position read at the
         * moment of the press.
         */
        fun deleteCard(cardId: String, position: Int)

        /**
         * Called on every card bind, and the receiver gets the row's error and name views so it
         * can update them itself.
         */
        fun showError(
            cardID: String,
            paymentMethodError: TextView,
            paymentMethodPan: TextView
        )

    }
}
