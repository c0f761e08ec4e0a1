/*
 * Collects in one object the string and number constants that the client's layers share, so that
 * every comparison and lookup uses one spelling of each value. Most entries are const val, which
 * are inlined at compile time wherever they are read. BASE_URL and ORDER_CANCELLED_SYSTEM are
 * plain properties read at runtime. Some groups line up with the payment helpers in this package:
 * the payment type codes choose how a cost is styled, and the card icon names match the drawables
 * picked by a card number's first digit.
 */
package com.quatedor.mt.client.util

object Constants {
    /**
     * This is a var, not a const, so any code can reassign it at runtime and later readers see the
     * new value. It ends with a slash, so a relative path appended to it needs no leading
     * separator.
     */
    var BASE_URL = "https://api.service.example/"

    /**
     * Although the names end in _URL, the values in this group are lowercase identifiers, not
     * links, so they act as lookup keys.
     */
    const val SUPPORT_TELEGRAM_URL = "support_telegram"
    const val SUPPORT_EMAIL_URL = "support_email"
    const val ANDROID_SUPPORTED_VERSION = "android_supported_version"
    const val FAQ_INFO_URL = "faq_info_url"
    const val CARRIER_INFO_URL = "carrier_info_url"
    const val PERSONAL_DATA_ACCEPT_URL = "personal_data_accept_url"
    const val BEHAVIOR_RULES_URL = "behavior_rules_url"
    const val PRIVACY_POLICY_URL = "privacy_policy_url"
    const val USER_ARGEEMENT_URL = "user_argeement_url"
    const val ZONE_TECHNICAL_WORK_TITLE = "zone_technical_works_title"
    const val ZONE_TECHNICAL_WORK_SUBTITLE = "zone_technical_works_subtitle"

    const val PLATFORM = "ANDROID"
    const val DEVICE_ID = "device_id"

    /**
     * These package-qualified values are kept apart from the short uppercase entry keys that
     * follow, so the two kinds of name cannot be confused.
     */
    const val AUTHORIZATION_PREFERENCE_FILE_KEY = "com.quatedor.mt.client.TOKENS_KEY"
    const val ORDER_ADDRESSES_PREFERENCE_FILE_KEY = "com.quatedor.mt.client.ORDER_ADDRESSES"
    const val ORDER_ID_PREFERENCE_FILE_KEY = "com.quatedor.mt.client.ORDER_ID"
    const val ORDER_URL_PREFERENCE_FILE_KEY = "com.quatedor.mt.client.ORDER_URL"
    const val PREFERENCE_PROFILE_NAME = "com.quatedor.mt.client.PREFERENCE_PROFILE"

    const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
    const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY"
    const val REQUEST_TOKEN_KEY = "REQUEST_TOKEN_KEY"

    const val ORDER_ID_PREFERENCE_KEY = "ORDER_ID"
    const val URLS_AUTH_LINKS_KEY = "URLS_AUTH_LINKS_KEY"

    /**
     * Each zone check outcome equals its own constant name, except FINISH_POINT_NOT_IN_ZONE, whose
     * value reads FINISH_POINT_IN_NOT_ZONE. Compare against the constant rather than a typed
     * literal.
     */
    const val POINT_NOT_IN_ZONE = "POINT_NOT_IN_ZONE"
    const val POINTS_IS_READY = "POINTS_IS_READY"
    const val POINTS_IS_NOT_ONE_ZONE = "POINTS_IS_NOT_ONE_ZONE"
    const val POINTS_IS_NOT_READY = "POINTS_IS_NOT_READY"
    const val POINTS_IS_ONE_ZONE = "POINTS_IS_ONE_ZONE"
    const val POINTS_IS_NEAR = "POINTS_IS_NEAR"
    const val START_POINT_NOT_IN_ZONE = "START_POINT_NOT_IN_ZONE"
    const val FINISH_POINT_NOT_IN_ZONE = "FINISH_POINT_IN_NOT_ZONE"
    const val START_POINT_IN_FINISH_ZONE = "START_POINT_IN_FINISH_ZONE"
    const val FINISH_POINT_IN_START_ZONE = "FINISH_POINT_IN_START_ZONE"
    const val ZONE_NOT_VALID_TIME_CAUSE = "ZONE_NOT_VALID_TIME_CAUSE"
    const val ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE = "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE"
    const val ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH = "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH"

    /**
     * A plain val, not const, holding user-facing Russian text instead of a code.
     */
    val ORDER_CANCELLED_SYSTEM = "Поездка отменена системой"
    /**
     * Declared as Long so callers that take a Long duration can use it without conversion.
     */
    const val CLICK_DEBOUNCE_DURATION: Long = 500
    const val ALPHA_ANIMATION_DURATION: Long = 200

    /**
     * Order type, rejection, status and cancel codes are lowercase snake_case, while payment and
     * tariff codes are uppercase. Keep the case exactly when comparing.
     */
    const val ORDER_TYPE_CHELNOK = "common"
    const val ORDER_TYPE_INTERCITY = "intercity"
    const val ORDER_TYPE_CORPORATE_TAXI = "org_taxi"

    const val REJECT_SMART = "smart_reject"
    const val REJECT_CONFIRMATION = "confirmation_expired"
    const val REJECT_ACCEPTED = "accepted_expired"
    const val REJECT_BOARDED = "boarded_expired"
    const val REJECT_PAYMENT = "payment_error"
    const val REJECT_NO_TRIPS = "no_trips_found"
    const val REJECT_USER = "user_cancelled"
    const val FEEDBACK_SEND = "FEEDBACK_SEND"
    const val DRIVER_CALL = "call_driver"
    const val FEEDBACK_AVAILABLE = "feedback_available"
    const val SUBSCRIPTIONS_AVAILABLE = "subscriptions_available"
    const val FEEDBACK_OPTIONS = "feedback_options"
    const val ORDER_STATUS_BOOKED = "booked"
    const val ORDER_STATUS_PENDING = "pending"
    const val ORDER_STATUS_WAITING_BOARDING = "waiting_boarding"
    const val ORDER_STATUS_BOARDED = "boarded"
    const val ORDER_STATUS_FINISHED = "finished"
    const val ORDER_STATUS_ACCEPTED = "accepted"
    const val ORDER_STATUS_REJECTED = "rejected"
    const val ORDER_STATUS_CANCELLED = "cancelled"
    const val CANCEL_CHANGED_MIND = "changed_mind"
    const val CANCEL_NONE = "none"
    const val CANCEL_TOO_LONG_WAIT = "too_long_wait"
    const val CANCEL_TOO_HIGH_PRICE = "too_high_price"
    const val CANCEL_VEHICLE_NOT_ARRIVED = "vehicle_not_arrived"
    const val CANCEL_PASSENGER_LATE = "passenger_late"
    /**
     * In ConvertPaymentMethod.setCostByPaymentType, only SUBSCRIPTION and CONTRACT get an icon
     * next to the cost. CARD, ON_PLACE, ORG_FUNDS and any other string get the plain formatted
     * cost.
     */
    const val PAYMENT_METHOD_CONTRACT = "CONTRACT"
    const val PAYMENT_METHOD_CARDS = "CARD"
    const val PAYMENT_METHOD_ON_PLACE = "ON_PLACE"
    const val PAYMENT_METHOD_SUBSCRIPTION = "SUBSCRIPTION"
    const val PAYMENT_ORG_FUNDS = "ORG_FUNDS"
    const val TARIFF_COMFORT_STANDART = "STANDARD"
    const val TARIFF_BUSINESS = "BUSINESS"
    const val TARIFF_TAXI = "TAXI"
    const val ADDRESS_TYPE_OTHER = "other"
    const val PAYMENT_METHOD_CORPORATE_ICON = "corporate_svg"
    const val PAYMENT_METHOD_SUBSCRIPTION_ICON = "subscription_svg"
    /**
     * These three values equal the drawable names ic_pm_visa, ic_pm_master and ic_pm_mir.
     * getPaymentMethodCardIconByPan returns one of them based on a card number's first digit.
     */
    const val PAYMENT_METHOD_CARD_VISA_ICON = "ic_pm_visa"
    const val PAYMENT_METHOD_CARD_MASTER_ICON = "ic_pm_master"
    const val PAYMENT_METHOD_CARD_MIR_ICON = "ic_pm_mir"
    const val NO_PAYMENT_METHOD_ICON = "no_payment_method_svg"
    const val DOCUMENTS_AND_CARGO_TYPE = "documents_and_cargo_types"

    /**
     * Error codes are matched as exact PascalCase strings. Several values differ from their
     * constant names, for example ERROR_NEAREST_POINT_NOT_FOUND is NoFixedPointError, so search by
     * value when tracing one.
     */
    const val ERROR_CARD_REQUIRED = "CardRequiredError"
    const val ERROR_MULTIPLE_PREBOOKING_ORDERS = "MultiplePrebookOrdersError"
    const val ERROR_PAYMENT = "PaymentError"
    const val ERROR_USER_PAYMENT = "UserPaymentError"
    const val ERROR_TO_MANY_REQUESTS = "TooManyRequests"
    const val ERROR_NEAREST_POINT_NOT_FOUND = "NoFixedPointError"
    const val ERROR_TARIFF_NOT_FOUND = "TariffNotFound"
    const val ERROR_SLOTS_NOT_FOUND = "SlotsNotFound"
    const val ERROR_SYSTEM_DEBT_LIMIT_ERROR = "SystemDebtLimitError"
    const val ERROR_ORDER_NOT_FOUND = "OrderNotFoundError"
    const val ERROR_PHONE_BANNED = "PhoneBanned"
    const val ERROR_SLOT_EXPIRED = "SlotExpired"
    const val ERROR_REFRESH_TOKENS = "InvalidRefreshToken"
    const val ERROR_FIND_ROUTE_ORIGIN_STOP_ERROR = "OriginStopError"
    const val ERROR_FIND_ROUTE_DESTINATION_STOP_ERROR = "DestinationStopError"
    const val ERROR_FIND_ROUTE_MULTIPLE_ORDERS_ERROR = "MultipleOrdersError"
    const val ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR = "TooManyPassengersError"
    const val ERROR_FIND_ROUTE_SAME_PICKUP_AND_DESTINATION_ERROR = "SamePickupAndDestinationError"
    const val ERROR_FIND_ROUTE_NOT_ENOUGH_TRIPS = "NotEnoughTrips"
    const val ERROR_FIND_ROUTE_EXCEEDED_TARIFF_TRIPS_LIMIT = "ExceededTariffTripsLimit"
    const val ERROR_VEHICLE_IS_OVERFILLED_ERROR = "VehicleIsOverfilledError"
    const val ERROR_DATA_IS_NOT_VALID = "DataIsNotValid"
    const val ERROR_INVALID_ORDER_REQUEST_PARAMS = "InvalidOrderRequestParams"
    const val ERROR_LIMIT_PAYMENT_METHOD = "CardsPerUserLimitError"
    const val ERROR_USER_HAS_DEBT = "UserHasDebtError"
    const val ERROR_ADDRESS_LIMIT_EXCEEDED = "AddressLimitExceeded"
    const val ERROR_ADDRESS_OPERATION_FAILED = "AddressOperationError"
}
