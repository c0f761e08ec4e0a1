package com.quatedor.mt.client.util

/**
 * Both constants are file-private, so only this file reads them.
 */
private const val CLICK_DELAY = 500

private const val VIBRATION_TIME = 50L
