/*
 * Declares a file-private Long constant of 5000, named for order update timing.
 */
@file:JvmName("OrderViewModelKt")

package com.quatedor.mt.client.ui.order_screen

private const val TIME_UPDATE_ORDER = 5000L
