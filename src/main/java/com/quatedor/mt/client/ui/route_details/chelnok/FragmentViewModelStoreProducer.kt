/*
 * Returns the view model store of a lazily resolved owner, which is created or looked up on the
 * first call only.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke() = ownerDelegate.value.viewModelStore

}
