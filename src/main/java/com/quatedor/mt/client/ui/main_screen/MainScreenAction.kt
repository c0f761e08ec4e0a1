/*
 * Defines the closed set of actions the main screen can emit, as a sealed hierarchy. Singleton
 * objects stand for events with no payload, and data classes carry the values an event needs, such
 * as a geo point, query text or app mode. Because the base class is sealed, a Kotlin when over a
 * MainScreenAction can be exhaustive, so adding a subclass breaks every such when that has no else
 * branch until it handles the new case.
 */
package com.quatedor.mt.client.ui.main_screen

import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.addresses.Address as FavoriteAddress
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ORDER_TYPE
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition

sealed class MainScreenAction {
    object None : MainScreenAction()
    /**
     * As data classes, two actions of the same type with equal payloads compare equal, while each
     * object is equal only to itself.
     */
    data class SetNewPositionMarker(val cameraPosition: CameraPosition) : MainScreenAction()
    data class MakeRouteToFixPoint(val fixedPoint: FixedPoint) : MainScreenAction()
    data class OpenLinkInCustomTabs(val url: String) : MainScreenAction()
    object CameraStartMoving : MainScreenAction()
    object OpenProfile : MainScreenAction()
    /**
     * currentZone is nullable, so this action can be built when no zone is known.
     */
    data class GetStartAddress(
        val geoPoint: GeoPoint,
        val polygonId: String,
        val isMapStart: Boolean,
        val currentZone: GeoZone?
    ) : MainScreenAction()

    data class GetChangeableAddress(
        val geoPoint: GeoPoint,
        val polygonId: String,
        val isStartAddress: Boolean
    ) : MainScreenAction()

    object CloseDebtFragment : MainScreenAction()

    object ClearStartAddress : MainScreenAction()

    object ClearFinishAddress : MainScreenAction()

    object ClickStartAddress : MainScreenAction()

    object LoadProfileAndPaymentMethods : MainScreenAction()

    object SuccessCreateOrder : MainScreenAction()

    object OpenMakeOrderScreen : MainScreenAction()

    object CancelIntercityDateTimeSlotsScreen : MainScreenAction()

    object CancelCorpCargoDetailsScreen : MainScreenAction()

    object LoadDebt : MainScreenAction()

    object UpdateDebt : MainScreenAction()

    /**
     * Only this search carries latitude and longitude next to the query; the fixed-point search
     * below takes just the query and the start-or-finish flag.
     */
    data class SearchAddresses(
        val isSearchStartAddresses: Boolean,
        val latitude: Double,
        val longitude: Double,
        val query: String
    ) : MainScreenAction()

    data class SearchFixedPointsByName(
        val isSearchStartAddresses: Boolean,
        val query: String,
    ) : MainScreenAction()

    /**
     * The action holds a reference to the fragment instance itself, so anything that keeps this
     * action also keeps that fragment reachable.
     */
    data class SaveAddressClicked(
        val address: Address,
        val searchBottomSheetFragment: SearchBottomSheetFragment,
        val isSaveStartAddress: Boolean
    ) : MainScreenAction()

    object SetSubscribePaymentMethod : MainScreenAction()

    object SearchStartInMap : MainScreenAction()

    object SearchFinishInMap : MainScreenAction()

    object CancelMakeOrder : MainScreenAction()

    object ShowNeedGrantLocationPermission : MainScreenAction()

    data class OpenBuySubscriptionScreen(val tripsCount: Int) : MainScreenAction()

    /**
     * markerPosition defaults to null and may be omitted; the finish variant below has no position
     * field at all.
     */
    data class CancelSearchStartInMap(
        val isSaveAddress: Boolean,
        val markerPosition: GeoPoint? = null,
    ) : MainScreenAction()

    data class CancelSearchFinishInMap(
        val isSaveAddress: Boolean,
    ) : MainScreenAction()

    data class ClearAddress(val isClearStartAddress: Boolean) : MainScreenAction()

    data class SaveDeeplinkRoute(val deeplinkData: DeeplinkData) : MainScreenAction()

    data class DeeplinkNotValid(val validZone: Boolean, val point: GeoPoint?) : MainScreenAction()

    data class CreateDeeplinkRoute(val deeplinkData: DeeplinkData) : MainScreenAction()

    /**
     * Both zone ids default to null but appMode does not, so a call that skips the zone ids must
     * pass appMode by name.
     */
    data class ChangeMode(
        val startZoneId: String? = null,
        val finishZoneId: String? = null,
        val appMode: APP_MODE
    ) : MainScreenAction()

    object ClosePrebookingScreen : MainScreenAction()

    data class ShowAlertPointsNotReady(val pointsReady: String) : MainScreenAction()

    object OpenOrderScreen : MainScreenAction()

    object OpenStartScreen : MainScreenAction()

    object CloseOrderFragment : MainScreenAction()

    data class UpdateOrderType(val orderType: ORDER_TYPE?) : MainScreenAction()

    data class UpdatePaymentMethod(val paymentMethodsWrapper: PaymentMethodsWrapper?) :
        MainScreenAction()

    /**
     * FavoriteAddress is the import alias for the addresses-package Address, kept apart from the
     * Address used by SaveAddressClicked.
     */
    data class MakeRouteToFavoriteAddress(val favoriteAddress: FavoriteAddress) : MainScreenAction()

    object StopJobLoadingAllCurrentOrders : MainScreenAction()

    object CancelSelectRoute : MainScreenAction()
}
