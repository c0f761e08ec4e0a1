/*
 * Reports app analytics events, mostly to YandexMetrica. Most methods wrap their arguments in one
 * of the small data classes, turn it into a JSON string with Gson and pass it as the event's
 * parameters. Other methods send an event name with no parameters. sendCity also sets a custom
 * YandexMetrica profile attribute and the same Firebase Analytics user property. The class holds
 * no state, and each call builds its own Gson instance.
 */
package com.quatedor.mt.client.util

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

class YandexMetricaProfilesAndEvents {

    data class Coordinate(
        val latitude: Double,
        val longitude: Double
    )

    data class Route(
        val from: Coordinate,
        val to: Coordinate
    )

    data class PaymentMethod(
        val type: String
    )

    data class RoutesOption(
        val count: Int
    )

    data class OrderRating(
        val rating: Int
    )

    /**
     * Gson uses the field name as the JSON key when there is no SerializedName annotation, so this
     * property's name is the key, giving {"zone_name":"..."}.
     */
    data class GeoZoneName(
        val zone_name: String
    )

    data class CancelOrder(
        val status: String,
        val reason: String
    )

    data class DeeplinkError(
        val deeplinkError: String
    )

    /**
     * The annotation makes the JSON key subscription_id rather than the Kotlin property name
     * subscriptionId.
     */
    data class SubscriptionID(
        @SerializedName("subscription_id")
        val subscriptionId: String
    )

    fun sendFirstRegistration() {
        YandexMetrica.reportEvent("registration")
    }

    fun sendCity(city: String) {
        // Builds a profile that carries one custom string attribute. The same key is then given to
        // Firebase, so both services store the selected city under one name.
        val userProfile: UserProfile = UserProfile.newBuilder()
            .apply(Attribute.customString("selected_city").withValue(city))
            .build()

        YandexMetrica.reportUserProfile(userProfile)

        Firebase.analytics.setUserProperty("selected_city", city)
    }

    fun sendRoutesOption(count: Int) {
        val payload = RoutesOption(count)
        YandexMetrica.reportEvent("route_options", Gson().toJson(payload))
    }

    fun sendOrderRating(rating: Int) {
        val payload = OrderRating(rating)
        YandexMetrica.reportEvent("order_rating", Gson().toJson(payload))
    }

    fun sendGeoZoneName(geoZoneName: String) {
        val payload = GeoZoneName(zone_name = geoZoneName)
        YandexMetrica.reportEvent("view_zone", Gson().toJson(payload))
    }

    fun sendDeeplinkError(deeplinkError: String) {
        val payload = DeeplinkError(deeplinkError = deeplinkError)
        YandexMetrica.reportEvent("deeplink_error", Gson().toJson(payload))
    }

    fun sendCancelOrder(
        orderStatus: String?,
        reasonForCancellation: String
    ) {
        // A null status sends no event at all, so a cancellation without a known status is never
        // reported.
        if (orderStatus == null) return

        val payload = CancelOrder(orderStatus, reasonForCancellation)
        YandexMetrica.reportEvent("cancel_order", Gson().toJson(payload))
    }

    fun sendSetCoordinates(
        startLat: Double,
        startLon: Double,
        finishLat: Double,
        finishLon: Double
    ) {
        // Produces nested JSON, for example
        // {"from":{"latitude":55.7,"longitude":37.6},"to":{...}}, with start and finish each kept
        // as one coordinate pair.
        val payload = Route(
            Coordinate(startLat, startLon),
            Coordinate(finishLat, finishLon),
        )

        // Pretty printing puts newlines and indentation into the parameter string. The other
        // events send compact JSON.
        YandexMetrica.reportEvent(
            "set_coordinates",
            GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(payload)
        )
    }

    fun sendSetEmail() {
        YandexMetrica.reportEvent("set_email")
    }

    fun sendAppendCard() {
        YandexMetrica.reportEvent("append_card")
    }

    fun sendCreateCard() {
        YandexMetrica.reportEvent("on_create_card")
    }

    fun sendSearchRoute(havePaymentMethod: Boolean) {
        // The flag becomes a type string, for example true gives {"type":"with_payment"}.
        val paymentMethodParam = if (havePaymentMethod) "with_payment" else "without_payment"
        YandexMetrica.reportEvent(
            "on_search_route",
            Gson().toJson(PaymentMethod(paymentMethodParam))
        )
    }

    fun sendBookOrder(paymentMethodItem: PaymentMethodItem) {
        // Card is checked first, then CorporateRate. Any other PaymentMethodItem is reported as
        // "Free", so a new payment type added later would be counted as Free until it gets its own
        // branch.
        val paymentMethod: PaymentMethod = when(paymentMethodItem) {
            is Card -> PaymentMethod("Card")
            is CorporateRate -> PaymentMethod("Tariff")
            else -> PaymentMethod("Free")
        }

        YandexMetrica.reportEvent("book_order", Gson().toJson(paymentMethod))
    }

    fun setUserProfileID(userId: String) {
        YandexMetrica.setUserProfileID(userId)
    }

    fun showSubscriptions() {
        YandexMetrica.reportEvent("show_subscriptions")
    }

    fun emptySubscriptions() {
        YandexMetrica.reportEvent("empty_subscriptions")
    }

    fun selectSubscription(subscriptionId: String) {
        val subscriptionIdObj = SubscriptionID(subscriptionId = subscriptionId)

        YandexMetrica.reportEvent(
            "on_select_subscription",
            Gson().toJson(subscriptionIdObj)
        )
    }

    fun purchaseSubscription(subscriptionId: String) {
        val subscriptionIdObj = SubscriptionID(subscriptionId = subscriptionId)

        YandexMetrica.reportEvent(
            "on_click_purchase_subscription",
            Gson().toJson(subscriptionIdObj)
        )
    }

    fun successBuySubscription(
        success: Boolean,
        subscriptionId: String,
    ) {
        // The JSON is built once before the branch. Success and failure send the same payload and
        // differ only in the event name.
        val subscriptionIdObj = SubscriptionID(subscriptionId = subscriptionId)
        val subscriptionIdJson = Gson().toJson(subscriptionIdObj)

        if (success) {
            YandexMetrica.reportEvent("purchase_subscription", subscriptionIdJson)
        } else {
            YandexMetrica.reportEvent("error_purchase_subscription", subscriptionIdJson)
        }
    }

    fun openDeeplinkMakeOrder() {
        YandexMetrica.reportEvent("open_deeplink_make_order")
    }
}
