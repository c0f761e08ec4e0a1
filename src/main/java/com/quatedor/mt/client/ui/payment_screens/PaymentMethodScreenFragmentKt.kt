/*
 * Private keys for the bottom-sheet flag and the payment method error flag.
 */
package com.quatedor.mt.client.ui.payment_screens

private const val IS_OPEN_IN_BOTTOM_SHEET_KEY = "IS_OPEN_IN_BOTTOM_SHEET_KEY"
private const val IS_PAYMENT_METHOD_ERROR = "IS_PAYMENT_METHOD_ERROR"
