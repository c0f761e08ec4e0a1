/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer wins when it
 * yields non-null, otherwise the hosting activity's default extras are used.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
