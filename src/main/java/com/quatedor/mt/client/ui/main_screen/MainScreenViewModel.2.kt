package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteScreenState
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ORDER_TYPE
import com.quatedor.mt.client.util.TariffCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import ru.alneria.sdk.coordinates.GeoPoint

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    var uiState: MutableLiveData<MainScreenState> = MutableLiveData()
    var finishAddress: MutableLiveData<Address> = MutableLiveData()

    // CorpZone Fields
    val finishAddressChangeable: MutableLiveData<Address> = MutableLiveData()

    //Subscribe
    private var subscription: Subscription? = null
    val enterRouteBottomFragmentState: MutableLiveData<EnterRouteScreenState> = MutableLiveData()
    val selectRoute: MutableLiveData<FoundRoutesModel.Route> = MutableLiveData()
    var deeplinkData: DeeplinkData? = null
    private var jobFetchNewPositionMarker: Job? = null
    /**
     * Built when the view model is created; openStartScreen rebuilds it after
     * StopJobLoadingAllCurrentOrders cancels it.
     */
    private var jobUpdateOrders: Job = initJobUpdateOrders()
    lateinit var tariffCategory: TariffCategory
    val isInternetConnected: MutableLiveData<Boolean> = MutableLiveData()
    var lastListGeoPoints: List<List<GeoPoint>> = emptyList()
    var listCorpZones: List<GeoZone> = emptyList()

    //Subscribe
    var isShowToggleSubscribe: Boolean = false

    //Intercity
    val passengersCountLiveData: MutableLiveData<Int> = MutableLiveData()
    private var mapViewHelperState: MapViewState? = null

    private var currentOpenFragment: Fragment? = null
    var orderType: ORDER_TYPE? = null

    //Returns current active order
    var order: CurrentOrder? = null

    //Subscribe data
    private var paymentMethodsWrapper: PaymentMethodsWrapper? = null

    /**
     * Passenger counts start at zero.
     */
    var adultCountPassenger: Int = 0
    var babyCountPassengers: Int = 0
    var childrenCountPassengers: Int = 0

    private var lastOrderType: String? = null

    /**
     * Single entry point for screen actions; each action maps to exactly one handler and None does
     * nothing.
     */
    internal suspend fun fetchAction(action: MainScreenAction) {
        when (action) {
            is MainScreenAction.None -> {}
            is MainScreenAction.UpdatePaymentMethod -> {
                updatePaymentMethod(action)
            }
            is MainScreenAction.StopJobLoadingAllCurrentOrders -> {
                // The update job is cancelled before the order data is cleared.
                cancelJobUpdateOrders()
                clearOrdersData()
            }
            is MainScreenAction.SetNewPositionMarker -> {
                fetchNewPositionMarker(action)
            }
            is MainScreenAction.MakeRouteToFixPoint -> {
                makeRouteToFixPoint(action.fixedPoint)
            }
            is MainScreenAction.OpenLinkInCustomTabs -> {
                navigationHelper.openCustomTabs(action.url)
            }
            is MainScreenAction.SetSubscribePaymentMethod -> {
                setSubscribePayment()
            }
            is MainScreenAction.OpenProfile -> {
                navigationHelper.openProfileScreen()
            }
            is MainScreenAction.ClearStartAddress -> {
                getEmptyAddress()
            }
            is MainScreenAction.ClearFinishAddress -> {
                // The corp zone changeable finish address is cleared along with the regular one.
                finishAddress.value = null

                //CorpZone fields
                finishAddressChangeable.value = null
            }
            is MainScreenAction.UpdateOrderType -> {
                updateOrderType(action)
            }
            is MainScreenAction.SaveAddressClicked -> {
                //CorpZone
                if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                    saveCorpFixedPointClicked(action)
                } else {
                    saveAddressClicked(action)
                }
            }
            is MainScreenAction.ClickStartAddress -> {
                // postValue may be called off the main thread; observers receive the value later
                // on the main thread.
                enterRouteBottomFragmentState.postValue(EnterRouteScreenState.EnterStartRoute)
            }
            is MainScreenAction.GetStartAddress -> {
                getStartAddressWithGeoPoint(action)
            }
            is MainScreenAction.LoadProfileAndPaymentMethods -> {
                loadUserProfileAndPaymentMethods()
            }
            is MainScreenAction.GetChangeableAddress -> {
                //CorpZone
                getChangeableAddress(action)
            }
            is MainScreenAction.SuccessCreateOrder -> {
                actionSuccessCreateOrder()
            }
            is MainScreenAction.SearchStartInMap -> {
                searchStartInMap()
            }
            is MainScreenAction.SearchFinishInMap -> {
                searchFinishInMap()
            }
            is MainScreenAction.CancelSearchStartInMap -> {
                cancelStartSearchInMap(action)
            }
            is MainScreenAction.CancelSearchFinishInMap -> {
                cancelFinishSearchInMap(action)
            }
            is MainScreenAction.ClearAddress -> {
                clearAddress(action)
            }
            is MainScreenAction.OpenMakeOrderScreen -> {
                openMakeOrderScreen()
            }
            is MainScreenAction.CancelIntercityDateTimeSlotsScreen -> {
                cancelIntercityDateTimeSlotsScreen()
            }
            is MainScreenAction.CancelCorpCargoDetailsScreen, is MainScreenAction.CancelMakeOrder -> {
                cancelMakeOrder()
            }
            is MainScreenAction.SaveDeeplinkRoute -> {
                deeplinkData = action.deeplinkData
            }
            is MainScreenAction.DeeplinkNotValid -> {
                deeplinkNotValid(action.validZone, action.point)
            }
            is MainScreenAction.OpenBuySubscriptionScreen -> {
                openBuySubscriptionFragment(action.tripsCount)
            }
            is MainScreenAction.CameraStartMoving -> {
                // Cancels a marker fetch started for an earlier camera position once the camera
                // moves again.
                jobFetchNewPositionMarker?.cancel()
            }
            is MainScreenAction.CreateDeeplinkRoute -> {
                makeDeeplinkRoute(action.deeplinkData)
            }
            is MainScreenAction.CloseDebtFragment -> {
                closeDebtFragment()
            }
            is MainScreenAction.UpdateDebt -> {
                // LastPosition is set synchronously before the UI state data is rebuilt.
                uiState.value = MainScreenState.LastPosition
                createUiStateData()
            }
            is MainScreenAction.ShowNeedGrantLocationPermission ->  {
                navigationHelper.showSettingScreen()
            }
            is MainScreenAction.ChangeMode -> {
                changeAppMode(action.startZoneId, action.finishZoneId, action.appMode)
            }
            is MainScreenAction.SearchAddresses -> {
                searchAddresses(action)
            }
            is MainScreenAction.SearchFixedPointsByName -> {
                searchFixedPointsByName(action)
            }
            is MainScreenAction.ShowAlertPointsNotReady -> {
                navigationHelper.showAlert(action.pointsReady)
            }
            is MainScreenAction.ClosePrebookingScreen -> {
                closePrebookingScreen()
            }
            is MainScreenAction.OpenOrderScreen -> {
                createMapViewStateShowPolygons()
                navigationHelper.openOrderBottomFragment()
                createUiStateData()
            }
            is MainScreenAction.OpenStartScreen -> {
                openStartScreen()
            }
            is MainScreenAction.CloseOrderFragment -> {
                closeOrderFragment()
            }
            is MainScreenAction.CancelSelectRoute -> {
                cancelSelectRoute()
            }
            is MainScreenAction.MakeRouteToFavoriteAddress -> {
                makeRouteToFavoriteAddress(action.favoriteAddress)
            }
        }

    }

    private suspend fun closeOrderFragment() {
        // Addresses and the active order are cleared before returning to the start screen in
        // MODE_CHELNOK.
        clearAddresses()
        order = null
        // Closing an order resets the last order type to "common".
        lastOrderType = "common"
        navigationHelper.openStartBottomFragment(needReplace = false)
        changeAppMode(appMode = APP_MODE.MODE_CHELNOK)
    }

    private fun openStartScreen() {
        navigationHelper.openStartBottomFragment(needReplace = false)
        createUiStateData()
        reinitJobUpdateOrders()
        // start() has no effect if the job is already running.
        jobUpdateOrders.start()
    }

    private fun reinitJobUpdateOrders() {
        // A cancelled Job cannot be restarted, so a new one is built only after cancellation;
        // otherwise the existing job is kept.
        if (isJobCancelled()) {
            jobUpdateOrders = initJobUpdateOrders()
        }

    }

    private fun isJobCancelled(): Boolean = jobUpdateOrders.isCancelled



    private fun updateOrderType(action: MainScreenAction.UpdateOrderType) {
        orderType = action.orderType
        // The toggle flag is recomputed before updateUiState so the new state carries the current
        // value.
        updateVisibleSubscribeToggle()
        updateUiState()
    }

    private fun updatePaymentMethod(action: MainScreenAction.UpdatePaymentMethod) {
        paymentMethodsWrapper = action.paymentMethodsWrapper
        // The toggle is recomputed and the subscription refreshed from the new wrapper before the
        // UI state is updated.
        updateVisibleSubscribeToggle()
        updateSubscriptionValue()
        updateUiState()
    }

    private fun updateVisibleSubscribeToggle() {
        // Branch order matters: the cities map state hides the toggle before payment methods or
        // app mode are checked.
        isShowToggleSubscribe = when {
            mapViewHelperState is MapViewState.ShowCitiesState -> false
            // Only an explicit list without "SUBSCRIPTION" hides the toggle; a null wrapper or
            // null allowed list falls through to the mode checks below.
            paymentMethodsWrapper?.allowedPaymentMethods?.contains("SUBSCRIPTION") == false -> false
            else -> {
                // A null App.instance or app mode lands in the else branch and shows the toggle.
                when (App.instance?.appModeWrapper?.appMode) {
                    APP_MODE.MODE_CHELNOK -> {
                        // On route details the toggle shows only while no route is selected and
                        // the order type is not prebook; route selection and order creation always
                        // hide it.
                        when (currentOpenFragment) {
                            is RouteDetailsFragment -> !(selectRoute.value != null || orderType == ORDER_TYPE.ORDER_PREBOOK)
                            is RouteSelectionScreen -> false
                            is OrderCreationScreen -> false
                            else -> true
                        }
                    }
                    APP_MODE.MODE_INTERCITY -> false
                    APP_MODE.MODE_CORPORATE_TAXI -> false
                    else -> true
                }
            }
        }
    }

    private fun updateSubscriptionValue() {
        val listSubscriptions = paymentMethodsWrapper?.listPaymentMethods?.filterIsInstance<Subscription>()
        // The first Subscription in the payment methods list wins; a null or empty list clears the
        // field.
        subscription = if (listSubscriptions.isNullOrEmpty()) null else listSubscriptions.first()
    }

}
