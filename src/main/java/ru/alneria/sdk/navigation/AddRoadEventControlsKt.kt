/*
 * getGlobalY returns a view's top y on screen, taken from the second entry of getLocationOnScreen.
 */
@file:JvmName("AddRoadEventControlsKt")

package ru.alneria.sdk.navigation

import android.view.View

public fun View.getGlobalY(): Int {
    val location = IntArray(2)
    this.getLocationOnScreen(location)

    return location[1]
}
