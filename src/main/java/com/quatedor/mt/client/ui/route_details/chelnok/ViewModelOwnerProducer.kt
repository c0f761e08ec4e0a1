/*
 * Adapts an untyped producer into a ViewModelStoreOwner producer by casting its result, which
 * throws if the produced object is not an owner.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducer(
    private val ownerProducer: Function0<Any>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
