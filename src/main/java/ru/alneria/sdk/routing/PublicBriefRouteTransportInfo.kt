package ru.alneria.sdk.routing

/**
 * Краткая информация о транспорте на шаге маршрута.
 */
data class PublicBriefRouteTransportInfo(
    /**
     * Тип транспорта.
     */
    val type: PublicTransportType = PublicTransportType.BUS,

    val names: List<String>,

    val color: Int?,

    val routeLogo: String
) {

    /**
     * Of these fields, only color may be null.
     */
    companion object
}
