/*
 * Turns a chosen payment method into view state: the label text with its colour or gradient, the
 * container background, the card network icon and the cost line. Each setter branches on the
 * runtime type of a PaymentMethodItem: Card, CorporateRate, Subscription, or anything else
 * including null. setCostByPaymentType instead branches on a payment type string, but both cost
 * entry points end in the same three private styling helpers. Card networks are decided by the
 * pan's first character alone. The class holds no state, and every call writes straight into the
 * views it is given.
 */
package com.quatedor.mt.client.util

import android.content.Context
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription

class ConvertPaymentMethod {
    /**
     * Every branch sets the text, the colour or the paint shader. A reused view that switches away
     * from a subscription therefore loses the gradient, because the other branches reset the
     * shader to null.
     */
    fun setPaymentMethodText(
        paymentMethodText: AppCompatTextView,
        paymentMethod: PaymentMethodItem?,
        context: Context,
    ) {
        when (paymentMethod) {
            is Card -> {
                paymentMethodText.apply {
                    setTextColor(context.resources.getColor(R.color.black, null))
                    // Shows the last five characters of the pan. For example, "1234567890123456"
                    // (length 16) gives subSequence(11, 16), which is "23456". A pan shorter than
                    // five characters gives a negative start and throws.
                    text = paymentMethod.pan.subSequence(paymentMethod.pan.length - 5, paymentMethod.pan.length)
                    paint.shader = null
                }
            }
            is CorporateRate -> {
                paymentMethodText.apply {
                    setTextColor(context.resources.getColor(R.color.white, null))
                    paint.shader = null
                    text = context.resources.getText(R.string.corporate_rate_text)
                }
            }
            is Subscription -> {
                // The gradient needs the view's size, so wait for layout if it is not known yet
                if (paymentMethodText.isLaidOut && !paymentMethodText.isLayoutRequested) {
                    // The end point is the view's own width and height, in its local coordinates.
                    // For example, a width of 100 ends the gradient at 100.
                    val textShader: Shader = LinearGradient(
                        0f, 0f, paymentMethodText.width.toFloat(),
                        paymentMethodText.height.toFloat(),
                        intArrayOf(
                            context.resources.getColor(
                                R.color.text_color_purple,
                                null
                            ),
                            context.resources.getColor(
                                R.color.color_green,
                                null
                            )
                        ),
                        floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                    )
                    // Only the shader is set here. A text colour left by an earlier Card or
                    // CorporateRate call is not reset.
                    paymentMethodText.paint.shader = textShader
                } else {
                    // The listener is added before the text is assigned below, so a layout pass
                    // started by that text change can also trigger it. Once it runs, the view has
                    // real width and height.
                    paymentMethodText.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so that it runs only once, and
                            // later layouts such as a resize do not rebuild the gradient.
                            paymentMethodText.removeOnLayoutChangeListener(this)
                            // If another call switched the view to a different method before
                            // layout happened, the text no longer matches the subscription string.
                            // The gradient is then skipped, and that call's null shader stays in
                            // place.
                            if (paymentMethodText.text.toString() != context.resources.getString(R.string.subscription)) return
                            val textShader: Shader = LinearGradient(
                                0f, 0f, paymentMethodText.width.toFloat(),
                                paymentMethodText.height.toFloat(),
                                intArrayOf(
                                    context.resources.getColor(
                                        R.color.text_color_purple,
                                        null
                                    ),
                                    context.resources.getColor(
                                        R.color.color_green,
                                        null
                                    )
                                ),
                                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                            )
                            paymentMethodText.paint.shader = textShader
                        }
                    })
                }
                // The text is assigned after both branches. This is what lets the deferred
                // listener check the text when it finally runs.
                paymentMethodText.text = context.resources.getText(R.string.subscription)
            }
            else -> {
                paymentMethodText.apply {
                    setTextColor(context.resources.getColor(R.color.white, null))
                    paint.shader = null
                    text = context.resources.getText(R.string.no_payment_method)
                }
            }
        }
    }

    /**
     * Card and Subscription clear the background. CorporateRate gets its own drawable. Null or any
     * other item gets a flat new_primary colour.
     */
    fun setPaymentMethodTint(linearCardPayment: LinearLayoutCompat, paymentMethod: PaymentMethodItem?, context: Context) {
        when (paymentMethod) {
            is Card -> linearCardPayment.background = null
            is CorporateRate -> linearCardPayment.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.corporate_rate_background, null)
            is Subscription -> linearCardPayment.background = null
            else -> linearCardPayment.background =
                ColorDrawable(ContextCompat.getColor(context, R.color.new_primary))
        }
    }

    /**
     * Only a Card shows an icon. Every other case, null included, sets GONE, so the image takes no
     * space in the layout.
     */
    fun setPaymentMethodIcon(imageView: AppCompatImageView, paymentMethod: PaymentMethodItem?, context: Context) {
        when (paymentMethod) {
            is Card -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(getPaymentMethodIcon(paymentMethod.pan, context))
            }
            is CorporateRate -> {
                imageView.visibility = View.GONE
            }
            is Subscription -> {
                imageView.visibility = View.GONE
            }
            else -> {
                imageView.visibility = View.GONE
            }
        }
    }

    // The first digit of the card number identifies the card network
    fun getPaymentMethodName(pan: String): String {
        // Only the first character is checked: "2…" maps to МИР, "5…" to MasterCard, and any other
        // digit, 4 or 6 included, to VISA. An empty pan makes first() throw. For example,
        // "5555444433331111" gives "MasterCard*1111", using four trailing characters where the
        // label shows five.
        return when (pan.first().toString()) {
            "2" -> "МИР*" + pan.subSequence(pan.length - 4, pan.length)
            "5" -> "MasterCard*" + pan.subSequence(pan.length - 4, pan.length)
            else -> "VISA*" + pan.subSequence(pan.length - 4, pan.length)
        }
    }

    fun getPaymentMethodIcon(pan: String, context: Context): Drawable {
        // This uses the same first-digit rule as getPaymentMethodName and
        // getPaymentMethodCardIconByPan. The three stay consistent only if their branches are
        // changed together.
        return when (pan.first().toString()) {
            "2" -> context.resources.getDrawable(R.drawable.ic_pm_mir, null)
            "5" -> context.resources.getDrawable(R.drawable.ic_pm_master, null)
            else -> context.resources.getDrawable(R.drawable.ic_pm_visa, null)
        }
    }

    /**
     * Returns the icon as a name string rather than a Drawable. The names match the resources that
     * getPaymentMethodIcon loads directly.
     */
    fun getPaymentMethodCardIconByPan(pan: String): String {
        return when (pan.first().toString()) {
            "2" -> Constants.PAYMENT_METHOD_CARD_MIR_ICON
            "5" -> Constants.PAYMENT_METHOD_CARD_MASTER_ICON
            else -> Constants.PAYMENT_METHOD_CARD_VISA_ICON
        }
    }

    /**
     * Compares the raw type string, so "SUBSCRIPTION" and "CONTRACT" must match exactly, case
     * included. Any other value takes the plain formatted path.
     */
    fun setCostByPaymentType(
        resources: Resources,
        paymentType: String,
        tvCost: TextView,
        cost: String
    ) {
        if (paymentType == Constants.PAYMENT_METHOD_SUBSCRIPTION) {
            setPaymentMethodSubscription(resources, tvCost, cost)
        } else if (paymentType == Constants.PAYMENT_METHOD_CONTRACT) {
            setPaymentMethodCorporateRate(resources, tvCost, cost)
        } else {
            setPaymentMethod(resources, tvCost, cost)
        }
    }

    /**
     * Makes the same three-way split as setCostByPaymentType, but by runtime type. A Card or null
     * takes the plain path.
     */
    fun setCostByPaymentMethodItem(
        resources: Resources,
        paymentMethod: PaymentMethodItem?,
        tvCost: TextView,
        cost: String
    ) {
        if (paymentMethod is Subscription) {
            setPaymentMethodSubscription(resources, tvCost, cost)
        } else if (paymentMethod is CorporateRate) {
            setPaymentMethodCorporateRate(resources, tvCost, cost)
        } else {
            setPaymentMethod(resources, tvCost, cost)
        }
    }

    private fun setPaymentMethodSubscription(
        resources: Resources,
        tvCost: TextView,
        cost: String
    ) {
        tvCost.apply {
            // The cost is shown as given, without the eta_costs format that the plain path
            // applies.
            text = cost
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_subscription_small_colored, null),
                null
            )
            // Converts 5 dp to pixels by multiplying by the density. At a density of 2.0 this
            // gives 10 px. toInt truncates, so 5 × 1.5 = 7.5 becomes 7.
            compoundDrawablePadding = (5 * (resources.displayMetrics.density)).toInt()
        }
    }

    private fun setPaymentMethodCorporateRate(
        resources: Resources,
        tvCost: TextView,
        cost: String
    ) {
        tvCost.apply {
            text = cost
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_corporate_rate_small_colored, null),
                null
            )
            compoundDrawablePadding = (5 * (resources.displayMetrics.density)).toInt()
        }
    }

    private fun setPaymentMethod(resources: Resources, tvCost: TextView, cost: String) {
        tvCost.apply {
            // Formats the cost through eta_costs, then clears the padding and all compound
            // drawables. This undoes what the two icon helpers set on a reused TextView.
            text = resources.getString(R.string.eta_costs, cost)
            compoundDrawablePadding = 0
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }
}
