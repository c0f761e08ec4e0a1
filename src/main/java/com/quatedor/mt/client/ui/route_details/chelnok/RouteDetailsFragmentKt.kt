/*
 * Holds string constants private to this file, each equal to its own name.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"

private const val CANCEL_TIME_KEY = "CANCEL_TIME_KEY"

private const val SLOT_PICKER = "SLOT_PICKER"
