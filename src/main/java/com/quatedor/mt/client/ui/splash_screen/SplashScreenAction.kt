/*
 * Names every step the splash screen's view model can be asked to run, from the authorization
 * check through loading data to navigation; only LoadCorporateRate carries data, the user id.
 */
package com.quatedor.mt.client.ui.splash_screen

sealed class SplashScreenAction{

    object None: SplashScreenAction()

    object CheckAuthorizedUser: SplashScreenAction()

    object LoadCities: SplashScreenAction()

    object GoToSettingsButtonClick: SplashScreenAction()

    object GoToMainScreen: SplashScreenAction()

    object OpenOnboardingScreen: SplashScreenAction()

    object LoadDebt: SplashScreenAction()

    object LoadPromos: SplashScreenAction()

    data class LoadCorporateRate(val userId: String): SplashScreenAction()
}
