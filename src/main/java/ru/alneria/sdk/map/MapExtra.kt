/*
 * Adds Map helpers that edit attributes inside a `use` block, which closes the attributes object
 * afterwards, and clone through the native pointer.
 */
package ru.alneria.sdk.map

import kotlin.use

public fun Map.setAttribute(name: kotlin.String, value: AttributeValue): Unit = attributes.use {
        it.setAttributeValue(name, value)
    }

public fun Map.removeAttribute(name: kotlin.String): Unit = attributes.use {
        it.removeAttribute(name)
    }

public fun Map.clone(): Map = Map(this.cloneNativePtr())
