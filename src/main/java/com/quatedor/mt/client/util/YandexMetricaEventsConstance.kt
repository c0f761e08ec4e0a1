/*
 * Collects event-name string constants in one object so every caller uses identical snake_case
 * values; being const val, each is inlined at compile time into the code that reads it.
 */
package com.quatedor.mt.client.util

/**
 * Each value is the constant's name in lower case without the _EVENT suffix, except CANCEL_EVENT,
 * whose value is "cancel_order".
 */
object YandexMetricaEventsConstance {
    const val SET_COORDINATES_EVENT = "set_coordinates"
    const val ON_SEARCH_ROUTE_EVENT = "on_search_route"
    const val BOOK_ORDER_EVENT = "book_order"
    const val ORDER_RATING_EVENT = "order_rating"
    const val ROUTE_OPTIONS_EVENT = "route_options"
    const val SELECTED_CITY_EVENT = "selected_city"
    const val VIEW_ZONE_EVENT = "view_zone"
    const val CANCEL_EVENT = "cancel_order"
    const val REGISTRATION_EVENT = "registration"
    const val DEEPLINK_ERROR_EVENT = "deeplink_error"
    const val OPEN_DEEPLINK_MAKE_ORDER_EVENT = "open_deeplink_make_order"
    const val ON_CREATE_CARD_EVENT = "on_create_card"
    const val APPEND_CARD_EVENT = "append_card"
    const val PURCHASE_SUBSCRIPTION_EVENT = "purchase_subscription"
    const val SET_EMAIL_EVENT = "set_email"
    const val SHOW_SUBSCRIPTIONS_EVENT = "show_subscriptions"
    const val ON_CLICK_PURCHASE_SUBSCRIPTION_EVENT = "on_click_purchase_subscription"
    const val ON_SELECT_SUBSCRIPTION_EVENT = "on_select_subscription"
    const val EMPTY_SUBSCRIPTIONS_EVENT = "empty_subscriptions"
    const val ERROR_PURCHASE_SUBSCRIPTION_EVENT = "error_purchase_subscription"
}
