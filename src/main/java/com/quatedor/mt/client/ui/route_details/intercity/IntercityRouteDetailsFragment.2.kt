package com.quatedor.mt.client.ui.route_details.intercity

// region Keys
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"

// endregion
