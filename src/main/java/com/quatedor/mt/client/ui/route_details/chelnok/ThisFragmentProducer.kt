/*
 * Returns the fragment it was built with on every call, as a no-argument producer.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThisFragmentProducer(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke() = fragment

}
