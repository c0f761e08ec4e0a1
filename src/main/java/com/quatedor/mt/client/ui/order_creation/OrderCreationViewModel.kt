/*
 * Holds the order-creation screen state in a redux-style Store built from an empty
 * OrderCreationState, a reducer and one middleware, and turns screen calls into actions dispatched
 * from viewModelScope coroutines. Screen changes go through NavigationHelper. The passenger counts
 * are kept in plain fields outside the store, and the store receives only their sum. ETA lists and
 * payment methods passed in from outside can change the selected tariff, reset the passengers to
 * one adult, and trigger a new ETA load.
 */
package com.quatedor.mt.client.ui.order_creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.domen.interactors.creating_order.GetEta
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.redux.Store

import javax.inject.Inject

import kotlinx.coroutines.launch

class OrderCreationViewModel @Inject constructor(
    middleware: OrderCreationMiddleware,
    private val getEta: GetEta,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    /**
     * The store owns the screen state, and every change below reaches it only through dispatch.
     */
    val store: Store<OrderCreationState, OrderCreationAction> = Store(
        OrderCreationState(),
        OrderCreationReducer(),
        listOf(middleware)
    )

    /**
     * Other methods read viewState.value directly to find the currently selected tariff, so they
     * see whatever state the store last published.
     */
    val viewState: LiveData<OrderCreationState> = store.state

    /**
     * These mirror the passenger picker: one adult and no kids by default, with a maximum of one
     * until an ETA list supplies a tariff limit.
     */
    var adultPassengersCount: Int = 1
    var kidsPassengersCount: Int = 0
    var maxPassengersCount: Int = 1


    /**
     * Runs the use case directly and returns its result to the caller instead of going through the
     * store.
     */
    suspend fun collectEta() = getEta.run(UseCase.None())

    suspend fun collectPaymentMethods() = getAllLiveDataPaymentMethods.run(UseCase.None())

    fun openRouteSelectionScreen() { navigationHelper.openRouteSelectionScreen() }

    /**
     * A null address is ignored, so no action is dispatched for it.
     */
    fun saveStartAddress(startAddress: Address?) {
        startAddress?.let {
            val action = OrderCreationAction.SetStartAddress(startAddress)
            viewModelScope.launch { store.dispatch(action) }
        }
    }

    fun saveFinishAddress(finishAddress: Address?) {
        finishAddress?.let {
            val action = OrderCreationAction.SetFinishAddress(finishAddress)
            viewModelScope.launch { store.dispatch(action) }
        }
    }

    fun loadRoutes() {
        viewModelScope.launch { store.dispatch(OrderCreationAction.LoadRoutes) }
    }

    fun loadEta() {
        viewModelScope.launch { store.dispatch(OrderCreationAction.LoadEta) }
    }

    /**
     * Opens the payment screen with an empty string argument.
     */
    fun openPaymentMethods() { navigationHelper.actionOpenPaymentFragment("") }

    fun openAddNewPaymentMethod(urlAddNewPaymentMethod: String) {
        navigationHelper.openAddNewPaymentMethod(urlAddNewPaymentMethod)
        // Dispatches AddNewPaymentOpen after the navigation call has been made.
        viewModelScope.launch { store.dispatch(OrderCreationAction.AddNewPaymentOpen) }
    }

    fun openSetEmailScreen() { navigationHelper.showEmailAndNameScreen() }

    fun getUrlForAddNewPaymentMethod() {
        viewModelScope.launch {
            val action = OrderCreationAction.LoadUrlForAddNewPaymentMethod
            store.dispatch(action)
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise the steps run in a fixed order: dispatch the
     * tariff count, switch tariffs if the selected one is missing, check the passenger limit, then
     * store the standard and taxi entries. Each entry is null when its tariff is absent from the
     * list.
     */
    fun setEta(etaInfo: List<Eta.EtaInfo>?) {
        etaInfo?.let {
            if (it.isEmpty()) return
            sendActionSetCountTariffs(it.size)
            checkingTheAvailabilityOfTheSelectedTariff(it)
            checkingForChangesInTheMaximumNumberOfPassengers(it)
            sendActionSetStandartEtaInfo(it.find { eta -> eta.tariffCategory == TariffCategory.TARIFF_STANDARD })
            sendActionSetTaxiEtaInfo(it.find { eta -> eta.tariffCategory == TariffCategory.TARIFF_TAXI })
        }
    }

    fun changeSelectedTariff() {
        viewModelScope.launch {
            // This is a toggle: STANDARD becomes TAXI, and any other value, including a null
            // state, becomes STANDARD.
            val category = when(viewState.value?.selectedTariff) {
                TariffCategory.TARIFF_STANDARD -> TariffCategory.TARIFF_TAXI
                else -> TariffCategory.TARIFF_STANDARD
            }
            val action = OrderCreationAction.ChangeSelectedTariff(category)
            store.dispatch(action)
            // ETA is requested again so that it matches the newly selected tariff.
            loadEta()
        }
    }

    /**
     * The fields are updated immediately, while the store gets only the total, e.g. 2 adults and 1
     * kid dispatch 3.
     */
    fun savePassengersCount(adultPassengersCount: Int, kidsPassengersCount: Int) {
        this.adultPassengersCount = adultPassengersCount
        this.kidsPassengersCount = kidsPassengersCount
        viewModelScope.launch {
            val action = OrderCreationAction
                .SaveAllPassengersCount(adultPassengersCount + kidsPassengersCount)
            store.dispatch(action)
        }
    }

//    Если при изменении максимального кол-ва пассажиров выбранная опция пассажиров превышает максимально допустимое для выбранного тарифа, тогда общее кол-во пассажиров сбрасывается до 1 взрослого, т.е. по умолчанию.
    private fun checkingForChangesInTheMaximumNumberOfPassengers(listEta: List<Eta.EtaInfo>) {
        // The limit comes from the entry for the selected tariff, or is 1 when that tariff is
        // missing. A reset happens only when the limit changes and the new limit is below the
        // current total, e.g. a drop from 4 to 2 with 2+1 passengers selected.
        val maxPassengersCountNew = listEta.find { it.tariffCategory == viewState.value?.selectedTariff }?.maxPassengers ?: 1
        if (maxPassengersCountNew != maxPassengersCount) {
            maxPassengersCount = maxPassengersCountNew
            if(maxPassengersCount < adultPassengersCount + kidsPassengersCount) resetPassengersCount()
        }
    }

    private fun resetPassengersCount() {
        adultPassengersCount = 1
        kidsPassengersCount = 0
        // Routing through savePassengersCount also makes the store's total become 1.
        savePassengersCount(adultPassengersCount, kidsPassengersCount)
    }

    private fun checkingTheAvailabilityOfTheSelectedTariff(etaWithTariff: List<Eta.EtaInfo>) {
        // If no entry matches the selected tariff, changeSelectedTariff switches to the other
        // tariff.
        etaWithTariff.find { it.tariffCategory == viewState.value?.selectedTariff } ?: changeSelectedTariff()
    }

    private fun sendActionSetStandartEtaInfo(tariffStandartEtaInfo: Eta.EtaInfo?) {
        viewModelScope.launch {
            val action = OrderCreationAction
                .SetStandartEtaInfo(tariffStandartEtaInfo)
            store.dispatch(action)
        }
    }

    private fun sendActionSetTaxiEtaInfo(tariffTaxiEtaInfo: Eta.EtaInfo?) {
        viewModelScope.launch {
            val action = OrderCreationAction
                .SetTaxiEtaInfo(tariffTaxiEtaInfo)
            store.dispatch(action)
        }
    }

    private fun sendActionSetCountTariffs(countTariffs: Int) {
        viewModelScope.launch {
            store.dispatch(OrderCreationAction.SetTariffsCount(countTariffs))
        }
    }

    fun setPaymentMethods(paymentMethodsWrapper: PaymentMethodsWrapper?) {
        viewModelScope.launch {
            // Takes the first method flagged isSelected; a null wrapper or list gives null.
            val selectedPaymentMethod = paymentMethodsWrapper?.listPaymentMethods?.find { it.isSelected }
            // The limit is checked before the new method is dispatched, and ETA is reloaded
            // afterwards.
            compareTheAllowedNumberOfPassengers(selectedPaymentMethod)
            store.dispatch(OrderCreationAction.SetSelectedPaymentMethod(selectedPaymentMethod))
            loadEta()
        }
    }

//    Проверка на доступное кол-во пассажиров: если способ оплаты не привязанная карта, то кол-во пассажиров ограничено выбранным способом оплаты.
    private fun compareTheAllowedNumberOfPassengers(selectedPaymentMethod: PaymentMethodItem?) {
        if (selectedPaymentMethod == null) return
        // For example, a non-card method with maxPassengersCount 2 and 2 adults plus 1 kid
        // selected resets the count; a Card is never checked against a limit.
        if ((selectedPaymentMethod !is Card) &&
            (selectedPaymentMethod.maxPassengersCount < (adultPassengersCount + kidsPassengersCount))
        ) resetPassengersCount()
    }

    fun failureShowed() {
        viewModelScope.launch {
            store.dispatch(OrderCreationAction.FailureShowed)
        }
    }

    /**
     * The push id is passed to the store unchanged.
     */
    fun savePushId(pushId: String) {
        viewModelScope.launch {
            store.dispatch(OrderCreationAction.SavePushId(pushId))
        }
    }

}
