/*
 * Models the main screen's states as a closed hierarchy. Argument-free states are singleton
 * objects, small data classes carry one name or one coordinate pair, and Data bundles the full
 * screen snapshot. Because the parent is sealed, a `when` over MainScreenState can be exhaustive
 * without an else branch.
 */
package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.APP_STAGE
import ru.alneria.sdk.coordinates.GeoPoint

sealed class MainScreenState {
    /**
     * As an object, Loading has exactly one instance, so any comparison with it succeeds whenever
     * the state is Loading.
     */
    object Loading : MainScreenState()
    object LastPosition : MainScreenState()
    data class SendGeoZoneName(val geoZoneName: String) : MainScreenState()
    data class SendCityName(val cityName: String) : MainScreenState()
    /**
     * Holds the target as two raw doubles, whereas Data carries its camera target as a nullable
     * GeoPoint.
     */
    data class MoveCamera(val startLat: Double, val startLon: Double) : MainScreenState()
    /**
     * Only moveCameraPoint has a default, so every other field must be given at construction.
     * Generated equals compares all fields, including the Fragment reference and the lists. The
     * favoriteAddresses Address type is fully qualified to keep it apart from the imported
     * domen.model.Address.
     */
    data class Data(
        val isSearchStartInMap: Boolean,
        val isSearchFinishInMap: Boolean,
        val isLoadingToggle: Boolean,
        val moveCameraPoint: GeoPoint? = null,
        val currentOpenFragment: Fragment?,
        val startAddress: Address?,
        val startAddressChangeable: Address?,
        val finishAddress: Address?,
        val finishAddressChangeable: Address?,
        val selectCity: City?,
        val isPointsReady: String?,
        val zoneCauseNotValid: String?,
        val zone: GeoZone?,
        val polygon: GeoZone.Polygon?,
        val listFixedPoints: List<FixedPoint>,
        val selectRoute: FoundRoutesModel.Route?,
        val hikingRoute: FoundHikingRoute?,
        val failure: Failure?,
        val mapViewState: MapViewState?,
        val order: CurrentOrder?,
        val isLoading: Boolean,
        val promos: String,
        val nullTariff: Boolean,
        val appStage: APP_STAGE,
        val appMode: APP_MODE,
        val intercityButtonInfo: List<AppModeButtonInfo>,
        val intercityPolygon: GeoZone.Polygon?,
        val moveCameraToCenterPoint: Boolean,
        val currentOrders: CurrentOrders?,
        val hasCorpZones: Boolean,
        val isVisibleToggleSubscription: Boolean,
        val subscription: Subscription?,
        val favoriteAddresses: List<com.quatedor.mt.client.domen.model.addresses.Address>
    ) : MainScreenState()
}
