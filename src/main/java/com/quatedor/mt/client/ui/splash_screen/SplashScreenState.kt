package com.quatedor.mt.client.ui.splash_screen

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile

/**
 * Splash flow states. Error pairs the Failure with the SplashScreenAction given as lastAction.
 * LoadPromos and SaveProfile carry data; the other states carry none.
 */
sealed class SplashScreenState {
    /** Стартовое состояние экрана */
    object None : SplashScreenState()
    /**
     * Состояние запрос местоположения
     * */
    object GetLocationPermission : SplashScreenState()
    /**
     * Состояния, когда разрешение не выдано
     * */
    object PermissionNoGranted : SplashScreenState()
    /**
     * Состояние загрузка промо
     * */
    data class LoadPromos(val isShowAlert: Boolean) : SplashScreenState()
    /**
     * Состояние загрузки задолженности
     **/
    object LoadDebt : SplashScreenState()
    /**
     * Состояние когда готово к работе
     * */
    object AppIsReady : SplashScreenState()
    /*
     * Сохранение профиля пользователя
     * */
    data class SaveProfile(val profile: UserProfile): SplashScreenState()


    data class Error(val error: Failure, val lastAction: SplashScreenAction) : SplashScreenState()
}
