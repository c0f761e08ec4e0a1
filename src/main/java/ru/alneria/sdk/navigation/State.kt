package ru.alneria.sdk.navigation

/**
 * value is the integer code of each state, fixed from 0 to 4.
 */
enum class State(val value: Int) {
    /**
     * Отсутствует
     */
    DISABLED(0),

    /**
     * Выполняется навигация
     */
    NAVIGATION(1),

    /**
     * Выполняется поиск маршрута
     */
    ROUTE_SEARCH(2),

    /**
     * Маршрут завершен
     */
    FINISHED(3),

    /**
     * Выполняется навигация, в свободном режиме
     */
    FREE_ROAM(4);

    /**
     * Empty companion lets extensions be declared on State.Companion.
     */
    companion object
}
