package com.quatedor.mt.client.ui.prebooking

/**
 * Key for the order id argument; the dialog fragment declares the same string.
 */
private const val PREBOOKING_ORDER_ID_KEY = "PREBOOKING_ORDER_ID_KEY"
