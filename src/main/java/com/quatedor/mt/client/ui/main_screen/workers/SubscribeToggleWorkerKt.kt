/*
 * Page indices of the subscription toggle flipper: the big page is 0 and the small page is 1.
 */
package com.quatedor.mt.client.ui.main_screen.workers

internal const val TOGGLE_BIG_SUBSCRIBE = 0

internal const val TOGGLE_SMALL_SUBSCRIBE = 1
