package com.quatedor.mt.client.ui.prebooking.time_slot_picker

private const val MAX_VALUE_PROGRESS_BAR = 30000

private const val HOUR_STEP = 1
private const val MINUTE_STEP = 5

private const val PAYMENT_TYPE = "PAYMENT_TYPE"
private const val PAYMENT_ID = "PAYMENT_ID"

/**
 * These key strings must stay distinct, or one stored value would overwrite another.
 */
private const val START_INTERVAL = "START_INTERVAL"
private const val END_INTERVAL = "END_INTERVAL"
private const val LEFT_TIME = "LEFT_TIME"
