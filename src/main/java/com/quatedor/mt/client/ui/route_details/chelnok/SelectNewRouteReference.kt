/*
 * Wraps selectNewRoute on the given receiver as a one-argument function taking a String.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectNewRouteReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    RouteDetailsFragment::class.java,
    "selectNewRoute",
    "selectNewRoute(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    /**
     * Casting throws when the receiver is anything but a RouteDetailsFragment.
     */
    override fun invoke(p1: String) = (receiver as RouteDetailsFragment).selectNewRoute(p1)

}
