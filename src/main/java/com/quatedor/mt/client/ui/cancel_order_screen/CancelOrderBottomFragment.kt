package com.quatedor.mt.client.ui.cancel_order_screen

/**
 * Only the string values act as keys, so renaming a constant is harmless but changing its value is
 * not.
 */
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"
private const val ORDER_STATUS = "ORDER_STATUS"
private const val COST_ORDER_KEY = "COST_ORDER_KEY"
private const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"
private const val CANCEL_TIME_KEY = "CANCEL_TIME_KEY"
private const val FREE_CANCEL_COUNT_KEY = "FREE_CANCEL_COUNT_KEY"
private const val ORDER_ID_KEY = "ORDER_ID"
private const val ORDER_CANCEL_TIME_KEY = "ORDER_CANCEL_TIME"

private const val CANCEL_FREE_TIME = 3
private const val PADDING_30 = 30
private const val PADDING_10 = 10
