package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.navigation.PackedNavigationState

class TrafficRoute(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    /**
     * Сам маршрут.
     */
    val route: Route
        get() {
            // Each read calls native code again, and nothing is cached here, so keep the result
            // when reading it repeatedly.
            return _route()
        }

    /**
     * Информация о трафике на маршруте.
     */
    val traffic: Traffic
        get() {
            return _traffic()
        }

    /**
     * JvmStatic lets Java call fromNavigationState directly on TrafficRoute.
     */
    companion object {
        /**
         * Восстановление маршрута из навигационного состояния.
         *
         * @param navigationState Бинарное представление навигационного состояния.
         */
        @JvmStatic
        external fun fromNavigationState(navigationState: PackedNavigationState, context: Context): TrafficRoute
    }

    private external fun _route(): Route

    private external fun _traffic(): Traffic
}
