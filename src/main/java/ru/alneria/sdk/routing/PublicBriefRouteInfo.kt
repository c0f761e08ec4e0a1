package ru.alneria.sdk.routing

/**
 * Краткая информация о маршруте.
 */
data class PublicBriefRouteInfo(
    /**
     * Информация о каждом шаге маршрута.
     */
    val publicTransportInfos: List<PublicBriefRouteTransportInfo>
) {

    /**
     * Empty companion object for extension functions.
     */
    companion object
}
