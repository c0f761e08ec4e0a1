package com.quatedor.mt.client.ui.scan_qr_code

/**
 * Key string for the order id; every writer and reader must use this same value.
 */
private const val ORDER_ID_KEY = "ORDER_ID"
