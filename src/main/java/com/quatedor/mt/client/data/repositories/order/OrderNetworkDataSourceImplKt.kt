/*
 * Path constants for the order API, one for each operation: booking, request, board, history,
 * state, all current orders, walking route, cancel, ETA, feedback, slots and prebooking. Being
 * private, they are visible only inside this file.
 */
package com.quatedor.mt.client.data.repositories.order

private const val ENDPOINT_BOOK = "/order/book"
private const val ENDPOINT_REQUEST = "/order/request"
private const val ENDPOINT_BOARD = "/order/board"
private const val ENDPOINT_HISTORY = "/order/history"
private const val ENDPOINT_ORDER_STATE = "/order/state"
private const val ENDPOINT_ALL_CURRENT = "/order/all-current"
private const val ENDPOINT_HIKING_ROUTE = "/walking-route"
private const val ENDPOINT_CANCEL = "/order/cancel"
private const val ENDPOINT_ETA = "/order/eta"
private const val ENDPOINT_POST_FEEDBACK = "/feedback"
private const val ENDPOINT_SLOTS = "/slots"
private const val ENDPOINT_PREBOOKING = "/order/prebooking"
