package com.quatedor.mt.client.data.repositories.creating_order

/**
 * Order endpoint paths, each written with a leading slash.
 */
private const val ENDPOINT_REQUEST = "/order/request"
private const val ENDPOINT_ETA = "/order/eta"
private const val ENDPOINT_MAKE_ORDER = "/order/book"
private const val ENDPOINT_LOAD_HIKING_ROUTE = "/order/walking-route"
