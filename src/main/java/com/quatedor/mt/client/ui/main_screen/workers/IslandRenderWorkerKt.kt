/*
 * File-private card indices for the island states, one Int each, covering 0 through 16 with no
 * gaps or repeats, plus a Long wait interval of 1000.
 */
package com.quatedor.mt.client.ui.main_screen.workers

/**
 * Indices are not declared in numeric order, so check the full set before adding one; the next
 * free value is 17.
 */
private const val ISLAND_CARD_CORP_TAXI_ORDER_ACCEPTED_INDEX = 12

private const val ISLAND_CARD_CORP_TAXI_ORDER_BOARDED_INDEX = 13

private const val ISLAND_CARD_NEED_PAYMENT_METHOD = 14

private const val ISLAND_CARD_PAYMENT_METHOD_NOT_SELECTED = 8

private const val ISLAND_CARD_NO_FINISH_ADDRESS_INDEX = 7

private const val ISLAND_CARD_NO_START_ADDRESS_INDEX = 6

private const val ISLAND_CARD_ORDER_ACCEPTED_INDEX = 5

private const val ISLAND_CARD_TIME_IS_CHANGING_INDEX = 4

private const val ISLAND_CARD_ROUTE_DETAILS_INDEX = 3

private const val ISLAND_CARD_ROUTE_FINISH_SEARCH_INDEX = 2

private const val ISLAND_CARD_ROUTE_START_SEARCH_INDEX = 1

private const val ISLAND_CARD_ROUTE_START_INDEX = 0

private const val ISLAND_WAIT_DRIVER = 9

private const val ISLAND_FINISH_ORDER = 10

private const val ISLAND_TARIFF_ZERO = 11

private const val ISLAND_LIGHT_CHELNOK_ACCEPTED_BOARDED_ORDER = 15

private const val ISLAND_LIGHT_CHELNOK_WAIT_BOARDED_ORDER = 16

private const val WAIT_TIME_INTERVAL = 1000L
