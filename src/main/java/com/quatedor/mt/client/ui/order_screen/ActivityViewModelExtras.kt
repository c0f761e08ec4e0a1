/*
 * Supplies creation extras for an activity-scoped view model, using the producer's result when it
 * is non-null and otherwise the hosting activity's defaults.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // requireActivity throws when the fragment is detached, so call this only after
        // attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
