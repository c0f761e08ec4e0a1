package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory
import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CorpType
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel(
    private val getOrderWithHistory: GetOrderWithHistory,
    private val navigationHelper: NavigationHelper,
    private val getAddressByLocation: GetAddressByLocation,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val saveCorpFixedPointAddressInHistory: SaveCorpFixedPointAddressInHistory,
    private val loadUserProfile: LoadUserProfile
) : ViewModel() {

    /**
     * Sentinel results of checkReadinessPointsForBuildingRoute; any other string it returns is
     * shown to the user as an alert text.
     */
    companion object {
        const val POINTS_IS_NOT_READY = "POINTS_IS_NOT_READY"
        const val POINTS_IS_READY = "POINTS_IS_READY"
    }

    private var currentZone: GeoZone? = null

    var startAddress = MutableLiveData<Address?>()
    var finishAddress = MutableLiveData<Address?>()
    private var isSaveStartAddress: Boolean = false
    private var isSearchStartAddress: Boolean = false


    private var currentOpenFragment: Fragment? = null

    private val startAddressChangeable = MutableLiveData<Address?>()
    private val finishAddressChangeable = MutableLiveData<Address?>()

    private val currentUserProfile = MutableLiveData(UserProfile())

    private val selectRoute = MutableLiveData<FoundRoutesModel.Route?>()

    private fun cancelStartSearchInMap(action: MainScreenAction.CancelSearchStartInMap) {
        // With the save flag on, the next geocoded map start point is stored as the start address
        // instead of only updating the changeable preview.
        isSaveStartAddress = true
        isSearchStartAddress = false
        if (action.isSaveAddress) {
            saveChangeableAddress(action.markerPosition)

            // A single shuttle fixed point becomes the finish address automatically
            if (App.instance!!.chelnokFixedPoints.size == 1) {
                finishAddress.value = App.instance!!.chelnokFixedPoints[0].let { fixedPoint ->
                    Address(
                        address = fixedPoint.name,
                        latitude = fixedPoint.positionLatitude,
                        longitude = fixedPoint.positionLongitude,
                        isPlacemarkAfter = true,
                        isFixedPoint = false
                    )
                }
            }
            val check = checkReadinessPointsForBuildingRoute()
            if (check == POINTS_IS_READY) {
                openMakeOrderScreen()
            } else {
                navigationHelper.openSearchScreen(true)
                // Any result other than the two sentinels is a message for the user, so only the
                // plain not-ready case returns without one.
                if (check == POINTS_IS_NOT_READY) return

                createUiStateData(message = check)
            }
        } else {
            navigationHelper.openSearchScreen(true)
            // Without saving, the marker is put back on the existing start address, or none if it
            // is null.
            createUiStateData(markerPoint = startAddress.value?.let { address ->
                GeoPoint(
                    latitude = address.latitude,
                    longitude = address.longitude
                )
            })
        }
    }

    private fun searchStartInMap() {
        // Until the user confirms, geocoded map positions only update startAddressChangeable,
        // never startAddress.
        isSaveStartAddress = false
        navigationHelper.closeSearchScreen()
        // The map edit begins from the current start address so cancelling leaves it unchanged.
        startAddressChangeable.value = startAddress.value
        isSearchStartAddress = true
        createUiStateData()
    }

    fun selectNewRoute(route: FoundRoutesModel.Route) {
        selectRoute.value = route
        updateVisibleSubscribeToggle()
        createUiStateData()
    }


    suspend fun checkOrderHistory(): OrdersHistoryList.HistoricalOrder? {
        return getOrderWithHistory.run(UseCase.None()).run {
            // A failed lookup or an empty result both mean there is no order to resume.
            if (isRight && right != null) {
                right as OrdersHistoryList.HistoricalOrder
            } else {
                null
            }
        }
    }

    fun openLastOrderScreen(historicalOrder: OrdersHistoryList.HistoricalOrder) {
        navigationHelper.showLastOrderStatus(historicalOrder)
    }

    private fun actionSuccessCreateOrder() {
        navigationHelper.openOrderBottomFragment()
    }

    private suspend fun getChangeableAddress(action: MainScreenAction.GetChangeableAddress) {
        val either = getAddressByLocation.run(action.geoPoint)
        if (either.isRight) {
            if (action.isStartAddress) startAddressChangeable.postValue(either.right as Address?)
            else finishAddressChangeable.postValue(either.right as Address?)
        } else {
            fetchFailure(either.left as Failure)
        }
    }

    private suspend fun getStartAddressWithGeoPoint(action: MainScreenAction.GetStartAddress) {
        // Location results are ignored unless the route entry sheet is the open fragment.
        if (currentOpenFragment !is EnterRouteBottomFragment) return

        // Without a zone nothing is geocoded and the UI is not refreshed.
        action.currentZone?.let {
            // A non-null validation result means the point is outside a usable zone, so the UI is
            // refreshed and no address is looked up.
            if (checkZoneValidate(it) != null) {
                createUiStateData()
                return
            }
            val either = getAddressByLocation.run(action.geoPoint)
            if (either.isRight) {
                if (!action.isMapStart) {
                    saveGettingFinishAddress(either.right as Address, action.geoPoint)
                } else if (isSaveStartAddress) {
                    saveGettingStartAddress(either.right as Address, action.geoPoint)
                } else {
                    startAddressChangeable.value = either.right as Address?
                    createUiStateData()
                }
            } else {
                fetchFailure(either.left as Failure)
            }
        }
    }

    private suspend fun loadUserProfileAndPaymentMethods() {
        // A profile failure is reported, but payment methods are still loaded.
        val either = loadUserProfile.run(UseCase.None())
        if (either.isRight) {
            currentUserProfile.postValue(either.right as UserProfile?)
        } else {
            fetchFailure(either.left as Failure)
        }

        // Shuttle mode loads payment methods without a request body; other modes pass the start
        // and finish zone ids, which are null while a zone is unset.
        if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK) {
            loadPaymentMethods.run(null)
        } else {
            loadPaymentMethods.run(
                LoadPaymentMethodRequestBody(
                    null,
                    App.instance?.appModeWrapper?.startZone?.zoneId,
                    App.instance?.appModeWrapper?.finishZone?.zoneId
                )
            )
        }
    }

    //------------------------Работа с фиксированными адресами---------------------------------

    private suspend fun saveCorpFixedPointClicked(action: MainScreenAction.SaveAddressClicked) {

        val isSaveStartAddress = action.isSaveStartAddress
        saveCorpFixedPointAddressInHistory.run(action.address)
        // Stays null when the finish point is chosen, so no marker is placed for it.
        var markerPoint: GeoPoint? = null
        if (isSaveStartAddress) {
            markerPoint = GeoPoint(
                latitude = action.address.latitude, longitude = action.address.longitude
            )
            saveGettingStartAddress(action.address, markerPoint)
            this.startAddress.postValue(action.address)
            if (this.startAddress.value != null && this.finishAddress.value != null) {

                val check = checkReadinessPointsForBuildingRoute()

                if (check == POINTS_IS_READY) {
                    navigationHelper.closeSearchScreen()
                    // Cargo details open only for a cargo corporation in corporate taxi mode;
                    // every other case opens the route details.
                    if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) navigationHelper.openCorpCargoDetailsFragment()
                    else navigationHelper.openRouteDetailsFragment()
                } else if (check != POINTS_IS_READY) {
                    navigationHelper.showAlert(check)
                    // A rejected point is cleared so the user has to choose another one.
                    this.startAddress.value = null
                }
            }
        } else {
            // Set synchronously so that the check below already sees the new finish point.
            this.finishAddress.value = action.address

            if (this.startAddress.value != null && this.finishAddress.value != null) {

                val check = checkReadinessPointsForBuildingRoute()

                if (check == POINTS_IS_READY) {
                    navigationHelper.closeSearchScreen()
                    if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) navigationHelper.openCorpCargoDetailsFragment()
                    else navigationHelper.openRouteDetailsFragment()
                } else if (check != POINTS_IS_READY) {
                    navigationHelper.showAlert(check)
                    this.finishAddress.value = null
                }
            }
        }
        // Fixed points are reloaded after the address is written to history.
        loadFixedPoints()
        createUiStateData(markerPoint = markerPoint)
    }
}
