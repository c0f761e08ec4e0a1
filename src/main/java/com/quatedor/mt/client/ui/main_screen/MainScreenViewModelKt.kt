/*
 * Order update period: 1000 multiplied by 10, giving 10000.
 */
package com.quatedor.mt.client.ui.main_screen

private const val TIME_UPDATE_ORDER: Long = 1000L * 10L
