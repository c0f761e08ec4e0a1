/*
 * Private keys for an order's input parameters: route stops and cities, payment and order type,
 * status, cost, card, vehicle, times and tariff category.
 */
package com.quatedor.mt.client.ui.order_screen

//input param
private const val ARG_START_STOP_NAME = "START_STOP_NAME"
private const val ARG_FINISH_STOP_NAME = "FINISH_STOP_NAME"
private const val ARG_START_CITY = "ARG_START_CITY"
private const val ARG_FINISH_CITY = "ARG_FINISH_CITY"
private const val ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE"
private const val ARG_ORDER_TYPE = "ARG_ORDER_TYPE"

/**
 * These key strings drop the ARG_ prefix that their constant names carry, unlike the keys above.
 */
private const val ARG_ORDER_STATUS = "ORDER_STATUS"
private const val ARG_COST = "COST"
private const val ARG_PAYMENT_CARD_PAN = "PAYMENT_CARD_ID"
private const val ARG_VEHICLE_LABEL = "VEHICLE_LABEL"
private const val ARG_ORDER_TIME = "ORDER_TIME"
private const val ARG_DRIVE_TIME = "DRIVE_TIME"
private const val ARG_CANCELLED_TIME = "CANCELLED_TIME"

private const val ARG_TARIFF_CATEGORY = "ARG_TARIFF_CATEGORY"
