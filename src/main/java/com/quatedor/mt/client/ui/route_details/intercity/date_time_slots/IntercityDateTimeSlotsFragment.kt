package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

// region Key

private const val TARIFF_COUNT = "TARIFF_COUNT"
/**
 * Each key must stay distinct, or two values would overwrite each other.
 */
private const val MAIN_TARIFF_KEY = "MAIN_TARIFF_KEY"
private const val ADDITIONAL_TARIFF_KEY = "ADDITIONAL_TARIFF_KEY"
private const val SCHEDULE_SLOTS_KEY = "SCHEDULE_SLOTS_KEY"
private const val PASSENGER_KEY = "PASSENGER_KEY"
private const val PAYMENT_KEY = "PAYMENT_KEY"
private const val COMFORT_COST_KEY = "COMFORT_COST_KEY"
private const val BUSINESS_COST_KEY = "BUSINESS_COST_KEY"

// endregion
