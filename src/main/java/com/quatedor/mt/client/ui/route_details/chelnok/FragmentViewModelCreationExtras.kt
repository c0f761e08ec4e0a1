/*
 * Resolves creation extras in three steps: the caller's producer if it returns non-null, then the
 * owner's default extras when the owner offers a default factory, else empty extras.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentViewModelCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The lazy owner is only read when the producer gave nothing.
        val owner = ownerDelegate.value
        extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }

}
