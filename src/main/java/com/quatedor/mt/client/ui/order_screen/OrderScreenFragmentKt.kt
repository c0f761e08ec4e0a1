/*
 * Holds a float padding constant that is visible only inside this file.
 */
@file:JvmName("OrderScreenFragmentKt")

package com.quatedor.mt.client.ui.order_screen

private const val CARGO_PLUS_PASSENGER_DRAWABLE_PADDING = 5F
