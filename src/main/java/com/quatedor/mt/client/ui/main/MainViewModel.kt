/*
 * Takes MainAction commands through uiAction and uses switchMap to run fetchAction on each new
 * value. Navigation setup and the subscription screen go to NavigationHelper, zones are turned
 * into polygon lists, and profile and deeplink data go into their own LiveData. Every handler
 * returns a fresh LiveData holding MainState.None, so uiState only shows that an action ran.
 * switchMap runs only while uiState has an active observer, and MainActivity adds that observer in
 * onCreate before it posts its first action.
 */
package com.quatedor.mt.client.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.LatLng
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.CheckLocationInPolygon.PolygonForCheckLocation

import javax.inject.Inject

import ru.alneria.sdk.coordinates.GeoPoint

class MainViewModel @Inject constructor(
    private val navigationHelper: NavigationHelper,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
) : ViewModel() {

    var listPolygon: List<List<GeoPoint>>? = null
    private var serviceZone: List<GeoZone>? = null
    /**
     * Starts at None, so the first switchMap run yields a None state before any real command
     * arrives.
     */
    val uiAction = MutableLiveData<MainAction>(MainAction.None)
    private val _uiState =
        uiAction.switchMap { fetchAction(it) } as MutableLiveData<MainState>

    val uiState = _uiState

    var profile: MutableLiveData<UserProfile> = MutableLiveData()
    var deeplink: MutableLiveData<DeeplinkData> = MutableLiveData()

    private fun fetchAction(actions: MainAction): MutableLiveData<MainState> {
        return when (actions) {

            is MainAction.None -> MutableLiveData(MainState.None)

            is MainAction.SetNavController -> {
                navigationHelper.setNavigationController(actions.navController, actions.activity)
                MutableLiveData(MainState.None)
            }

            is MainAction.SaveZones -> {
                // serviceZone is set before getListZones runs, because that method reads the field
                // instead of taking the list as an argument.
                serviceZone = actions.zones
                listPolygon = getListZones()
                MutableLiveData(MainState.None)
            }
            is MainAction.SaveProfile -> {
                // postValue hands the value on to the main thread, so observers of profile receive
                // it after this call returns.
                profile.postValue(actions.profile)
                MutableLiveData(MainState.None)
            }
            is MainAction.OpenBuySubscriptionScreen -> {
                openBuySubscriptionFragment(actions.tripsCount)
                MutableLiveData(MainState.None)
            }
            is MainAction.SaveDeeplink -> {
                deeplink.postValue(actions.deeplinkOrderData)
                MutableLiveData(MainState.None)
            }
        }
    }
    private fun openBuySubscriptionFragment(tripsCount: Int) {
        navigationHelper.openSubscriptionScreen(tripsCount)
    }

    /**
     * Builds the polygon ring list. The first entry is a rectangle over the whole globe, followed
     * by one entry for each zone polygon, so two zones with one polygon each give three entries.
     * As a side effect it rebuilds listCheckLocationInPolygon from the same polygons, converted to
     * LatLng and tagged with their zone id.
     */
    private fun getListZones(): List<List<GeoPoint>> {
        val list: MutableList<List<GeoPoint>> = ArrayList()

        val listZones: MutableList<PolygonForCheckLocation> = ArrayList()

        // Outer polygon covering the whole globe
        list.add(
            listOf(
                GeoPoint(90.0, -180.0),
                GeoPoint(90.0, 180.0),
                GeoPoint(-90.0, 180.0),
                GeoPoint(-90.0, -180.0),
            )
        )

        serviceZone?.forEach { zone ->
            zone.polygons?.forEach {
                // A polygon with no geometry still adds an empty ring, so there is still one entry
                // per polygon after the globe rectangle.
                list.add(it.geometry ?: emptyList())
                listZones.add(
                    PolygonForCheckLocation(
                        zone.zoneId.orEmpty(),
                        it.geometry?.map{LatLng(it.latitude.value, it.longitude.value)}.orEmpty()
                    )
                )
            }
        }
        listCheckLocationInPolygon = listZones
        return list
    }

    /**
     * Only getListZones fills this, so it stays null until the first SaveZones action has been
     * handled.
     */
    var listCheckLocationInPolygon: List<PolygonForCheckLocation>? = null

    /**
     * Suspends while the use case runs, then returns its LiveData, and callers must observe it to
     * get the payment methods.
     */
    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }
}
