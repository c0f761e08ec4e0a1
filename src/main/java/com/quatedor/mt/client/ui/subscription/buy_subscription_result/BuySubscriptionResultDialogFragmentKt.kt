/*
 * Bundle keys shared by the result dialog's newInstance and onCreate.
 */
@file:JvmName("BuySubscriptionResultDialogFragmentKt")

package com.quatedor.mt.client.ui.subscription.buy_subscription_result

const val IS_SUCCESS_BUY_KEY =
    "IS_SUCCESS_BUY_KEY"

const val TRIPS_COUNT_KEY = "TRIPS_COUNT_KEY"
