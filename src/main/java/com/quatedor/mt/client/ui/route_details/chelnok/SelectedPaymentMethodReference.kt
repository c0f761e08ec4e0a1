/*
 * Wraps getSelectedPaymentMethod on the given receiver as a no-argument function returning its
 * String.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectedPaymentMethodReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    RouteDetailsFragment::class.java,
    "getSelectedPaymentMethod",
    "getSelectedPaymentMethod()Ljava/lang/String;",
    0
), Function0<Any?> {
    /**
     * The cast throws if the receiver is not a RouteDetailsFragment.
     */
    override fun invoke() = (receiver as RouteDetailsFragment).getSelectedPaymentMethod()
}
