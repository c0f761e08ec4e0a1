package com.quatedor.mt.client.ui.corp_cargo_select_route

/**
 * Preference file name and keys; each string equals its constant's name.
 */
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"
private const val CANCEL_TIME_KEY = "CANCEL_TIME_KEY"
private const val DOCUMENTS_COUNT_KEY = "DOCUMENTS_COUNT_KEY"
private const val CARGOES_COUNT_KEY = "CARGOES_COUNT_KEY"
private const val PASSENGERS_COUNT_KEY = "PASSENGERS_COUNT_KEY"
private const val CARGO_TYPE_TITLE_KEY = "CARGO_TYPE_TITLE_KEY"
