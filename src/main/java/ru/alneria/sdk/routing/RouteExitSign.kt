package ru.alneria.sdk.routing

/**
 * C++ class: RouteExitSign.
 * Информация о поворотном указателе.
 * */
data class RouteExitSign(
    /**
     * Тип поворотного указателя.
     * */
    val type: RouteExitSignType = RouteExitSignType.UNDEFINED,
    /**
     * Информация о шоссе.
     * */
    val roadNameTable: RouteExitSignTable,
    /**
     * Информация о указателе выезда.
     * */
    val roadNumberTable: RouteExitSignTable?,
) {
    /**
     * The empty companion gives RouteExitSign.Companion extensions something to hang off.
     */
    companion object;
}
