/*
 * Runs the corporate cargo details screen: the view posts CorpCargoDetailsScreenAction values to
 * uiAction, fetchAction handles each one, and the results come back as CorpCargoDetailsScreenState
 * on uiState. The chosen cargo type, the passenger-seat flag and the latest ETA figures live in
 * private fields, and every state update copies them onto the current state. The last LoadEta
 * action is kept so that a cargo-type or seat change prices the same trip again. Route search
 * sends the same counts to FindRoute and opens route selection when routes come back, while token
 * or ban failures log the user out.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.GetDocsAndCargoTypes
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.orders.FindRoute
import com.quatedor.mt.client.domen.interactors.orders.LoadEta
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.ui.corp_cargo_select_route.CargoAndPassengersData
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CorpCargoDetailsViewModel @Inject constructor(
    private val navigationHelper: NavigationHelper,
    private val loadEta: LoadEta,
    private val logOut: LogOut,
    private val getCity: GetCity,
    private val getDocsAndCargoTypes: GetDocsAndCargoTypes,
    private val findRoute: FindRoute,
) : ViewModel() {

    private var docsAndCargoTypesJsonString: String? = null
    /**
     * Filled asynchronously from GetCity in init, so ETA and route requests sent before that call
     * returns carry null.
     */
    private var orgId: String? = null

    /**
     * Entry point for the view: every value set here is routed to fetchAction through the
     * switchMap in init.
     */
    var uiAction: MutableLiveData<CorpCargoDetailsScreenAction> = MutableLiveData(CorpCargoDetailsScreenAction.None)

    private var _uiState: MutableLiveData<CorpCargoDetailsScreenState>
    private var isPlaceForPassengerSelected: Boolean = false
    private var cargoTypes: List<CargoType> = emptyList()
    private var selectedCargoType: CargoType? = null
    private var etaCost: String? = null
    private var etaWaitTimeMinutes: Int? = null
    /**
     * Set after each ETA call finishes, whether it succeeded or failed, and replayed when the seat
     * flag or cargo type changes.
     */
    private var loadEtaPreviousAction: CorpCargoDetailsScreenAction.LoadEta? = null
    /**
     * The ETA request in flight, cancelled before a new one starts so that only the newest result
     * updates the fields.
     */
    private var loadEtaJob: Job? = null

    init {
        // Every action posted to uiAction is handled in its own liveData block
        _uiState = uiAction.switchMap {
            // The block never emits. fetchAction reports through postValue on _uiState, so the
            // block only gives it a coroutine. switchMap returns a MediatorLiveData, which is a
            // MutableLiveData, so the cast holds.
            liveData<CorpCargoDetailsScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
                fetchAction(it)
            }
        } as MutableLiveData<CorpCargoDetailsScreenState>
        // Runs in parallel with the first actions, so orgId may still be null for early requests.
        viewModelScope.launch { orgId = getCity.run(UseCase.None()).orgId }
        docsAndCargoTypesJsonString?.let {
            viewModelScope.launch {
                getDocsAndCargoTypes.run(it)
            }
        }
        // Seeds the default state that the copy-based updates build on.
        _uiState.postValue(CorpCargoDetailsScreenState())
    }

    val uiState: MutableLiveData<CorpCargoDetailsScreenState> = _uiState

    private var foundRoutesModel: FoundRoutesModel? = null

    /**
     * Each branch updates the selection fields first and then posts a state built from them.
     */
    suspend fun fetchAction(action: CorpCargoDetailsScreenAction) {
        when (action) {
            is CorpCargoDetailsScreenAction.LoadEta -> loadEta(action)
            is CorpCargoDetailsScreenAction.PassCargoTypeJsonString -> {
                cargoTypes = getDocsAndCargoTypes.run(action.cargoTypeJsonString)
                // Defaults to the first type. When the list is empty this is null, and the request
                // counts fall back to 0.
                selectedCargoType = cargoTypes.firstOrNull()
                createUiStateData()
            }
            is CorpCargoDetailsScreenAction.TogglePlaceForPassenger -> {
                isPlaceForPassengerSelected = !isPlaceForPassengerSelected
                createUiStateData(isLoading = true)
                // Only prices the trip again once a LoadEta has run, because before that no
                // coordinates are known.
                loadEtaPreviousAction?.let { loadEta(it) }
            }
            is CorpCargoDetailsScreenAction.SelectCargoType -> {
                // Clears the old price so it is not shown against the new cargo type while the ETA
                // is loading.
                etaCost = null
                selectedCargoType = action.cargoType
                createUiStateData()
                loadEtaPreviousAction?.let { loadEta(it) }
            }
            is CorpCargoDetailsScreenAction.FindRoutes -> findRoutes(action)
            is CorpCargoDetailsScreenAction.FailureShowed -> failureShowed()
            is CorpCargoDetailsScreenAction.None -> createUiStateData()
        }
    }

    private fun failureShowed() {
        removeFailureFromState()
    }

    /**
     * Shows loading at once, then sends the request in viewModelScope instead of the action's
     * coroutine, so a later action does not wait on it.
     */
    private suspend fun loadEta(action: CorpCargoDetailsScreenAction.LoadEta) {
        loadEtaJob?.cancel()
        createUiStateData(isLoading = true)
        loadEtaJob = viewModelScope.launch {
            loadEta
                .run(
                    EtaRequestBody(
                        startLat = action.startLat,
                        startLon = action.startLon,
                        finishLat = action.finishLat,
                        finishLon = action.finishLon,
                        passengerCount = if (isPlaceForPassengerSelected) 1 else 0,
                        paymentMethod = "ORG_FUNDS",
                        orderType = "org_taxi",
                        cargoCount = selectedCargoType?.cargoesCount ?: 0,
                        documentCount = selectedCargoType?.documentsCount ?: 0,
                        orgId = orgId,
                    )
                )
                .also {
                    if (it.isRight) {
                        // Uses the first etaTime entry. For example, [{cost "350", wait 7}] gives
                        // cost 350 and wait 7. An empty list takes the top-level cost and a null
                        // wait.
                        val data = it.right.etaTime.firstOrNull()
                        etaCost = data?.cost ?: it.right.cost
                        etaWaitTimeMinutes = data?.estimatedWaitTime
                    } else {
                        fetchFailure(it.left)
                    }
                    loadEtaPreviousAction = action
                    createUiStateData(false)
                }
        }
    }

    /**
     * Unlike loadEta, this suspends inside the action's coroutine until FindRoute returns.
     */
    private suspend fun findRoutes(action: CorpCargoDetailsScreenAction.FindRoutes) {
        createUiStateData(isLoading = true)
        val documentsCount = selectedCargoType?.documentsCount ?: 0
        val cargoesCount = selectedCargoType?.cargoesCount ?: 0
        // The seat is a single place: 1 when selected, 0 otherwise. The same value is sent as the
        // passenger count.
        val placeForPassenger = if (isPlaceForPassengerSelected) 1 else 0

        findRoute
            .run(
                FindRoutesWrapper(
                    action.startAddress,
                    action.finishAddress,
                    FindRoutesRequestBody(
                        action.startLat,
                        action.startLon,
                        action.finishLat,
                        action.finishLon,
                        placeForPassenger,
                        cargoesCount,
                        documentsCount,
                        "ORG_FUNDS",
                        pushId = action.pushId,
                        orderType = "org_taxi",
                        orgId = orgId,
                    ),
                )
            )
            .also {
                if (it.isRight) {
                    foundRoutesModel = it.right
                    foundRoutesModel?.listRoutes?.let { listRoutes ->
                        if (listRoutes.isEmpty())
                            // An empty route list is reported as a failure, which also clears
                            // loading, and navigation does not happen.
                            createUiStateFailure(Failure.RoutesListIsEmpty)
                        else {
                            createUiStateData(isLoading = false)

                            // Passes the same counts that were sent in the request. A missing
                            // cargo type gives an empty title.
                            navigationHelper.openCorpCargoSelectRouteFragment(
                                CargoAndPassengersData(
                                    cargoTypeTitle = selectedCargoType?.title ?: "",
                                    documentsCount = documentsCount,
                                    cargoesCount = cargoesCount,
                                    passengersCount = placeForPassenger,
                                )
                            )
                        }
                    }
                } else fetchFailure(it.left)
            }
    }

    /**
     * NeedRefreshToken and PhoneBanned both clear the session and go back to login.
     * TooManyPassengersError shows an alert instead of a failure state. Any other failure goes
     * into the state.
     */
    private suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            is Failure.PhoneBanned -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            is Failure.TooManyPassengersError -> {
                // Posts data after the alert so that the loading flag is cleared.
                navigationHelper.showAlert("TooManyPassengersError")
                createUiStateData()
            }
            else -> createUiStateFailure(failure)
        }
    }

    /**
     * Copies the fields onto the current value and leaves any failure in place, so an error stays
     * until FailureShowed. postValue does not update value right away, so calls made back to back
     * each copy the last delivered state.
     */
    private fun createUiStateData(isLoading: Boolean = false) {
        _uiState.postValue(
            _uiState.value?.copy(
                cargoTypes = cargoTypes,
                selectedCargoType = selectedCargoType,
                isPlaceForPassengerSelected = isPlaceForPassengerSelected,
                etaWaitTimeMinutes = etaWaitTimeMinutes,
                etaCost = etaCost,
                isLoading = isLoading,
                foundRoutesModel = foundRoutesModel,
            )
        )
    }

    /**
     * Same copy as createUiStateData, but it always clears loading and attaches the failure for
     * the view to show.
     */
    private fun createUiStateFailure(failure: Failure) {
        _uiState.postValue(
            _uiState.value?.copy(
                cargoTypes = cargoTypes,
                selectedCargoType = selectedCargoType,
                isPlaceForPassengerSelected = isPlaceForPassengerSelected,
                etaWaitTimeMinutes = etaWaitTimeMinutes,
                etaCost = etaCost,
                isLoading = false,
                foundRoutesModel = foundRoutesModel,
                failure = failure,
            )
        )
    }

    /**
     * Changes only the failure field and keeps the selections and ETA as they are.
     */
    private fun removeFailureFromState() {
        _uiState.postValue(_uiState.value?.copy(failure = null))
    }
}
