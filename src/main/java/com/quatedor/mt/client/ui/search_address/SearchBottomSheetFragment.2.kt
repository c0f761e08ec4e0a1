package com.quatedor.mt.client.ui.search_address

/**
 * The key text equals the constant name; read and write through this constant.
 */
private const val IS_SEARCH_START_ROUTE = "IS_SEARCH_START_ROUTE"
