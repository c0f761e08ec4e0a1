package com.quatedor.mt.client.data.repositories.payment.network

/**
 * A leading slash makes Retrofit resolve these from the host root; SELECT and LOAD share the same
 * path.
 */
private const val ENDPOINT_SELECT="/profile/payment-methods"
private const val ENDPOINT_CARDS="/cards"
private const val ENDPOINT_LOAD="/profile/payment-methods"
private const val ENDPOINT_LOAD_SUBSCRIPTION = "/user_subscriptions"
private const val ENDPOINT_BUY_SUBSCRIPTION = "/user_subscriptions"
private const val ENDPOINT_ADD_CARD_PREFERENCE = "/profile/info"
private const val ENDPOINT_DELETE = "/delete_payment_method"
private const val ENDPOINT_DEBT = "/debt"
private const val ENDPOINT_PAY_DEBT = "/pay_debt"
