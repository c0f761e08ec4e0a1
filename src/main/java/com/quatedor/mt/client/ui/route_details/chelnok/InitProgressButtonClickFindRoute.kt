/*
 * Wraps clickFindRoute on the given receiver as a no-argument function.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InitProgressButtonClickFindRoute(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    RouteDetailsFragment::class.java,
    "clickFindRoute",
    "clickFindRoute()V",
    0
), Function0<Any?> {
    /**
     * A receiver that is not a RouteDetailsFragment makes this cast throw.
     */
    override fun invoke() = (receiver as RouteDetailsFragment).clickFindRoute()
}
