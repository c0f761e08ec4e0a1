/*
 * Defines the closed set of actions the corporate cargo details screen can receive; because the
 * class is sealed, a `when` over it can cover every case without an else branch.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import ru.alneria.sdk.coordinates.GeoPoint

sealed class CorpCargoDetailsScreenAction {
    object None : CorpCargoDetailsScreenAction()

    object FailureShowed : CorpCargoDetailsScreenAction()
    /**
     * Start and finish arrive as raw latitude and longitude pairs rather than GeoPoint values, and
     * paymentMethod may be null.
     */
    data class LoadEta(
        val startLat: Double,
        val startLon: Double,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
    ) : CorpCargoDetailsScreenAction()

    object TogglePlaceForPassenger : CorpCargoDetailsScreenAction()

    data class SelectCargoType(val cargoType: CargoType) : CorpCargoDetailsScreenAction()

    data class PassCargoTypeJsonString(val cargoTypeJsonString: String) : CorpCargoDetailsScreenAction()

    /**
     * Unlike LoadEta, each endpoint also carries an address string, plus the current location and
     * a push id.
     */
    data class FindRoutes(
        val startAddress: String,
        val startLat: Double,
        val startLon: Double,
        val finishAddress: String,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
        val currentLocation: GeoPoint,
        val pushId: String,
    ) : CorpCargoDetailsScreenAction()
}
