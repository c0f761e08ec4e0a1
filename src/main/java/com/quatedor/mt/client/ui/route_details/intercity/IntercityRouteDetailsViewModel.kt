/*
 * Turns screen actions into price state for an intercity route, loads tariffs and payment methods
 * when created, and opens a date-and-time slot screen. Each value set on uiAction is mapped
 * through switchMap to a coroutine-backed LiveData that runs fetchAction, which requests an
 * estimate and posts a comfort or business cost into uiState. The init coroutine fills
 * allLiveDataPaymentMethods and defaultTariffMethodLiveData, which onSelectDateAndTimeClick reads
 * later, so that coroutine must have assigned the lateinit property before a slot click. Failures
 * from both flows go through fetchFailure, which logs out, shows an alert or posts a failure
 * state.
 */
package com.quatedor.mt.client.ui.route_details.intercity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.LoadEta
import com.quatedor.mt.client.domen.interactors.orders.LoadScheduleSlots
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.TariffCategory

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntercityRouteDetailsViewModel @Inject constructor
    (private val loadEta: LoadEta,
     internal val navigationHelper: NavigationHelper,
     private val loadPaymentMethods: LoadPaymentMethods,
     private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
     internal val loadScheduleSlots: LoadScheduleSlots,
     private val logOut: LogOut


) : ViewModel() {

    var uiAction = MutableLiveData<IntercityRouteDetailsScreenAction>(IntercityRouteDetailsScreenAction.None)
    // Each new uiAction swaps in a fresh liveData block running fetchAction. That block emits
    // nothing itself; state reaches observers only through createUiStateData posting to this cast
    // reference, which works because switchMap returns a MediatorLiveData, a MutableLiveData
    // subclass.
    private val _uiState: MutableLiveData<IntercityRouteDetailsScreenState> = uiAction.switchMap { uiAction ->
        liveData<IntercityRouteDetailsScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) { fetchAction(uiAction) }
    } as MutableLiveData<IntercityRouteDetailsScreenState>
    val uiState: LiveData<IntercityRouteDetailsScreenState> = _uiState

    val selectedRoute = MutableLiveData<FoundRoutesModel.Route?>(null)
    // Assigned inside the init coroutine, so reading it before that assignment throws
    // UninitializedPropertyAccessException.
    lateinit var allLiveDataPaymentMethods: LiveData<PaymentMethodsWrapper?>
    val defaultTariffMethodLiveData = MutableLiveData<List<Tariff>?>(null)
   internal val _isLoadingLiveDate: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isLoadingLiveDate: LiveData<Boolean> = _isLoadingLiveDate

    // Forwarded as they stand to the slot screen by onSelectDateAndTimeClick.
    var costComfort = ""
    var costBusiness = ""


    init {
        viewModelScope.launch {

            allLiveDataPaymentMethods =
                (getAllLiveDataPaymentMethods.run(UseCase.None())) as LiveData<PaymentMethodsWrapper?>

//обнолвение тарифов
            val startZoneId: String? = App.instance?.appModeWrapper?.startZone?.zoneId
            // Either zone id stays null if App.instance, the wrapper or the zone is missing,
            // whereas the slot request below turns the same gaps into empty strings.
            val finishZoneId: String? = App.instance?.appModeWrapper?.finishZone?.zoneId
            val params = LoadPaymentMethodRequestBody(
                cardId = null,
                startZoneId = startZoneId,
                finishZoneId = finishZoneId,
                isSavePaymentMethod = false

            ) // not save to DB

            val response = loadPaymentMethods.run(params)

            // Only success is used: a failed load leaves defaultTariffMethodLiveData at null and
            // is not passed to fetchFailure.
            if (response.isRight) {
                response.right?.let { wrapper ->
                    defaultTariffMethodLiveData.postValue(wrapper.listTariff)
                }
            }

        }
    }


    // Every branch returns Unit, so the result carries no state; LoadEta posts its own state and
    // the None action does nothing.
    internal suspend fun fetchAction(uiAction: IntercityRouteDetailsScreenAction) = when (uiAction){

        is IntercityRouteDetailsScreenAction.LoadEta -> {
            loadEta(uiAction)
        }
        is IntercityRouteDetailsScreenAction.OpenPaymentMethodScreen  -> {
            navigationHelper.actionProfileToPayment()
        }
        else -> {}
    }



    private suspend fun loadEta(uiAction: IntercityRouteDetailsScreenAction.LoadEta) {
        // Card and Subscription send their own paymentMethodType, CorporateRate sends the fixed
        // "CONTRACT", and any other method or null sends null.
        val paymentType = if (uiAction.paymentMethod is Card) uiAction.paymentMethod.paymentMethodType
                                else if (uiAction.paymentMethod is CorporateRate) "CONTRACT"
                                           else if (uiAction.paymentMethod is Subscription) uiAction.paymentMethod.paymentMethodType
                                                        else null

        // Positional arguments: the trip type is fixed to "intercity" and the last three fields
        // are sent as null.
        val bodyEta = EtaRequestBody(
        uiAction.startLat,
        uiAction.startLon,
        uiAction.finishLat,
        uiAction.finishLon,
        uiAction.passengerCount,
        paymentType,
        "intercity",
        uiAction.tariffId,
        null,
        null,
        null
        )

        val response = loadEta.run(bodyEta)

        if (response.isRight) {
            // With a non-empty etaTime list the first entry's cost wins, e.g. two entries give the
            // cost of index 0; with an empty list the top-level cost is used.
            val cost = if (response.right.etaTime.isNotEmpty()) {
                response.right.etaTime[0]!!.cost
            } else {
                response.right.cost
            }

            // Any category other than TARIFF_COMFORT is treated as business, and the other cost in
            // the posted state stays null.
            if (uiAction.tariffCategory == TariffCategory.TARIFF_COMFORT){
                createUiStateData(comfortCost = cost)
            }
            else{
                createUiStateData(businessCost = cost)
            }

        } else if (response.left == Failure.TariffNotFound){
            // The literal marker "TariffNotFound" is posted in place of a cost for the requested
            // category.
            if (uiAction.tariffCategory == TariffCategory.TARIFF_COMFORT){
                createUiStateData(comfortCost = "TariffNotFound")
            }
            else{
                createUiStateData(businessCost = "TariffNotFound")
            }

        }else {
            fetchFailure(response.left)
        }
    }

    fun isLoadingLiveDate(): LiveData<Boolean> {
        return isLoadingLiveDate
    }


   fun onSelectDateAndTimeClick(passengerCount:Int, tariffCategory: TariffCategory, tariff: Tariff?, tariffCount: Int,) {
       // Set before launching so the indicator shows at once; it is cleared right after the
       // response, whatever its outcome.
       _isLoadingLiveDate.value = true
       viewModelScope.launch {
           val cityIntracityAlias = "intercity"
           // Missing zones are sent as empty strings rather than null.
           val startZoneId: String =
               App.instance?.appModeWrapper?.startZone?.zoneId ?: ""
           val finishZoneId: String =
               App.instance?.appModeWrapper?.finishZone?.zoneId ?: ""

           val bodyScheduleSlots = ScheduleSlotsRequestBody(
               cityIntracityAlias,
               startZoneId,
               finishZoneId,
               passengerCount
           )

           val response = loadScheduleSlots.run(bodyScheduleSlots)
           _isLoadingLiveDate.value = false
           if (response.isRight) {

               // Takes the first default tariff of the same category and the first payment method
               // marked selected; either may be null if nothing matches or data has not loaded.
               val category =
                   defaultTariffMethodLiveData.value?.firstOrNull { it?.tariffCategory == tariffCategory }
               val paymentMethod =
                   allLiveDataPaymentMethods.value?.listPaymentMethods?.firstOrNull { it.isSelected }

               val timeSlots = response.right.timeSlots

               // Only an empty, non-null list counts as no slots. A null list still opens the
               // slots screen, and a failed response is passed on to fetchFailure.
               if (timeSlots != null && timeSlots.isEmpty()) {
                   fetchFailure(Failure.SlotsNotFound)
               } else {



                   // Any missing id is sent as an empty string.
                   navigationHelper.openIntercityDateTimeSlotsFragment(response.right, passengerCount, tariff?.tariffId ?: "", category?.tariffId ?: "", paymentMethod?.paymentMethodId ?: "", costComfort, costBusiness, tariffCount )

               }
           } else {
               fetchFailure(response.left)
           }
       }
    }

    // NeedRefreshToken and PhoneBanned both clear the session before navigating to logout;
    // SlotsNotFound only alerts; DataIsNotValid alerts and also posts a failure state; other
    // failures are ignored.
    internal  suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }

            is Failure.PhoneBanned -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }

            is Failure.SlotsNotFound -> {
                navigationHelper.showAlert("SlotsNotFound")
            }

            is Failure.DataIsNotValid -> {
                navigationHelper.showAlert("DataIsNotValid")
                createUiStateData(failure = failure)
            }

            else -> {}

        }
    }

    private fun createUiStateData(
        comfortCost: String? = null,
        businessCost: String? = null,
        failure: Failure? = null
    ) {
        // postValue lets this run from any thread; since unspecified values default to null, each
        // post carries at most one cost or a failure.
        _uiState.postValue(IntercityRouteDetailsScreenState.Data(comfortCost, businessCost, failure ))
    }
}
