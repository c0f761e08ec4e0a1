/*
 * Shared string constants that name a maximum count, the adult, kid and baby counts, and a
 * passenger-entry listener.
 */
package com.quatedor.mt.client.ui.route_details

const val MAX_COUNT_KEY = "MAX_COUNT_KEY"
const val ADULTS_COUNT_KEY = "ADULTS_COUNT_KEY"
const val KIDS_COUNT_KEY = "KIDS_COUNT_KEY"
const val BABIES_COUNT_KEY = "BABIES_COUNT_KEY"
const val LISTENER_FOR_ENTER_PASSENGERS_KEY = "LISTENER_FOR_ENTER_PASSENGERS_KEY"
