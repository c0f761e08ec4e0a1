/*
 * Wraps checkRouteIsSelected on the given receiver as a one-argument function taking a String.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RouteIsSelectedReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    RouteDetailsFragment::class.java,
    "checkRouteIsSelected",
    "checkRouteIsSelected(Ljava/lang/String;)Z",
    0
), Function1<String, Any?> {
    /**
     * The cast throws unless the receiver is a RouteDetailsFragment.
     */
    override fun invoke(p1: String) = (receiver as RouteDetailsFragment).checkRouteIsSelected(p1)
}
