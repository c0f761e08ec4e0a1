package com.quatedor.mt.client.ui.main_screen.workers

/**
 * Child positions in toggleFlipper; these must match the layout's child order.
 */
private const val TOGGLE_BIG_SUBSCRIBE = 0

private const val TOGGLE_SMALL_SUBSCRIBE = 1
