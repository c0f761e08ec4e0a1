package ru.alneria.sdk.routing

/**
 * C++ class: RouteExitSignTable.
 * */
data class RouteExitSignTable(
    /**
     * Цвет заливки таблицы с указателем.
     * */
    val backgroundColor: RouteExitSignTableColor = RouteExitSignTableColor.UNDEFINED,
    /**
     * Текст таблицы с указателем.
     * */
    val text: String,
) {
    /**
     * Equality covers both backgroundColor and text. The companion is an anchor for extensions.
     */
    companion object;
}
