/*
 * Runs the splash screen's startup sequence through LiveData. The screen sets an action on
 * uiAction, and switchMap runs the matching suspend handler in a fresh liveData block; each
 * handler posts a resulting state to uiState. Several states, such as LoadPromos and LoadDebt,
 * match the name of a following action. This lets the chain run auth check, location permission,
 * cities, profile, corporate rates, promos, debt and addresses before AppIsReady. A failure
 * becomes an Error state that carries the action to retry, except NeedRefreshToken, which logs the
 * user out.
 */
package com.quatedor.mt.client.ui.splash_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.CheckUserIsAuthorized
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses
import com.quatedor.mt.client.domen.interactors.discovery.LoadDiscoveryCities
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.loadPromos
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class SplashScreenViewModel @Inject constructor(
    private val checkUserIsAuthorized: CheckUserIsAuthorized,
    private val loadUserProfile: LoadUserProfile,
    private val navigationHelper: NavigationHelper,
    private val loadDiscoveryCities: LoadDiscoveryCities,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val getAllPaymentMethods: GetAllPaymentMethods,
    private val logOut: LogOut,
    private val loadDebt: LoadDebt,
    private val loadPromos: LoadPromos,
    private val loadAddresses: LoadAddresses
) :
    ViewModel() {

    /**
     * Starts at None, so the first switchMap pass posts SplashScreenState.None. Each new action
     * replaces the previous liveData source.
     */
    var uiAction = MutableLiveData<SplashScreenAction>(SplashScreenAction.None)

    /**
     * switchMap returns a MediatorLiveData, which makes the cast to MutableLiveData hold. Handlers
     * post states into it directly rather than emitting from the builder.
     */
    private var _uiState = uiAction.switchMap { action ->
        liveData<SplashScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) { fetchAction(action) }
    } as MutableLiveData<SplashScreenState>

    /**
     * Same object as _uiState, so posting to either one reaches the same observers.
     */
    var uiState: MutableLiveData<SplashScreenState> = _uiState

    /**
     * Handlers that only navigate post no state, so uiState keeps its last value.
     */
    private suspend fun fetchAction(action: SplashScreenAction) {
        when (action) {
            is SplashScreenAction.None -> uiState.postValue(SplashScreenState.None)
            is SplashScreenAction.CheckAuthorizedUser -> checkAuthorizedUser()
            is SplashScreenAction.GoToSettingsButtonClick -> navigationHelper.showSettingScreen()
            is SplashScreenAction.LoadCities -> loadCities()
            is SplashScreenAction.GoToMainScreen -> openMainScreen()
            is SplashScreenAction.OpenOnboardingScreen -> openOnboardingScreen()
            is SplashScreenAction.LoadCorporateRate -> loadCorporateRates()
            is SplashScreenAction.LoadDebt -> loadDebt()
            is SplashScreenAction.LoadPromos -> handleLoadPromos()
        }
    }

    private suspend fun handleLoadPromos() {
        // The shared loadPromos helper yields a Failure on error and null on success. Success
        // moves on to the debt step.
        loadPromos(loadPromos)?.let {
            fetchError(it, SplashScreenAction.LoadPromos)
        } ?: run {
            _uiState.postValue(SplashScreenState.LoadDebt)
        }
    }

    private suspend fun loadDebt() {
        val result = loadDebt.run(UseCase.None())
        // A debt failure offers LoadCities as its retry action, so a retry runs the whole chain
        // again from cities.
        if (!result.isRight) {
            fetchError(result.left, SplashScreenAction.LoadCities)
        } else {
            handleLoadAddresses()
        }
    }

    private suspend fun handleLoadAddresses() {
        val result = loadAddresses.run(UseCase.None())
        // Tests isLeft instead of isRight, but any non-failure result finishes startup with
        // AppIsReady.
        if (!result.isLeft) {
            uiState.postValue(SplashScreenState.AppIsReady)
        } else {
            fetchError(result.left, SplashScreenAction.LoadCities)
        }
    }

    private fun openOnboardingScreen() {
        navigationHelper.showOnboardingScreen()
    }

    private fun openMainScreen() {
        navigationHelper.showMainScreen()
    }

    private suspend fun loadCities() {
        val result = loadDiscoveryCities.run(UseCase.None())
        if (result.isRight) {
            loadProfile()
        } else {
            fetchError(result.left, SplashScreenAction.LoadCities)
        }
    }

    private suspend fun loadProfile() {
        val result = loadUserProfile.run(UseCase.None())
        if (result.isRight) {
            // The profile goes to the screen in a SaveProfile state. Nothing in this class stores
            // it.
            handleLoadProfile(result.right)
        } else {
            fetchError(result.left, SplashScreenAction.LoadCities)
        }
    }

    private suspend fun handleLoadProfile(user: UserProfile) {
        // A banned user is never saved. Instead the session is cleared and the ban alert flag is
        // passed as true.
        if (!user.isBanned) {
            _uiState.postValue(SplashScreenState.SaveProfile(user))
        } else {
            logOut(true)
        }
    }

    private suspend fun loadCorporateRates() {
        // Snapshot of the currently held corporate rates, taken before the reload replaces them,
        // so old and new can be compared.
        val paymentMethods = getAllPaymentMethods.run(UseCase.None())
        val oldListRates =
            paymentMethods.listPaymentMethods.filterIsInstance<CorporateRate>()

        // Only available rates count in the new list. A failed reload still advances to promos,
        // with no alert.
        val result = loadPaymentMethods.run(null)
        if (result.isRight) {
            val newListRates = (result.right as PaymentMethodsWrapper?)?.listPaymentMethods
                ?.filterIsInstance<CorporateRate>()?.filter { it.isAvailable } ?: emptyList()

            val isNeededToShowAlert = checkNeededShowAlert(oldListRates, newListRates)

            _uiState.postValue(SplashScreenState.LoadPromos(isNeededToShowAlert))
        } else {
            _uiState.postValue(SplashScreenState.LoadPromos(false))
        }
    }

    // An alert is shown when available corporate rates appear where there were none before
    private fun checkNeededShowAlert(
        oldListRates: List<CorporateRate>,
        newListRates: List<CorporateRate>
    ): Boolean {
        // Example: old list empty and one new available rate gives true. Old list with one rate
        // and new list with two gives false.
        if (oldListRates.isEmpty() && newListRates.isNotEmpty()) {
            return true
        }
        return false
    }

    private suspend fun checkAuthorizedUser() {
        val isAuthorizedUser = checkUserIsAuthorized.run(UseCase.None())
        if (isAuthorizedUser) {
            uiState.postValue(SplashScreenState.GetLocationPermission)
        } else {
            // An unauthorized user waits 500 ms on the splash before the authorization screen
            // opens.
            delay(500)
            navigationHelper.showAuthorizationScreen(false)
        }
    }

    private suspend fun logOut(isShowAlertBan: Boolean) {
        // The logout use case runs before navigation, so the next screen starts without the old
        // session.
        logOut.run(UseCase.None())
        navigationHelper.logOut(isShowAlertBan)
    }

    /**
     * NeedRefreshToken skips the error state and logs out without the ban alert. Every other
     * failure is shown together with its retry action.
     */
    private suspend fun fetchError(failure: Failure, lastAction: SplashScreenAction) {
        when (failure) {
            is Failure.NeedRefreshToken -> logOut(false)
            else -> _uiState.postValue(SplashScreenState.Error(failure, lastAction))
        }
    }
}
