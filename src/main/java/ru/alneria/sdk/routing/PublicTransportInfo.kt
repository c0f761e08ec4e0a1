package ru.alneria.sdk.routing

/**
 * Only type has a default (BUS). Every other field must be passed, and color may be null.
 */
public data class PublicTransportInfo (
        /** Тип транспорта*/
        val type: PublicTransportType = PublicTransportType.BUS,

        /** Название маршрута */
        val names: List<String>,

        /** Список возможных вагонов/номеров */
        val suggestedCarNumbers: List<Int>,

        /** Suggest, куда и как идти на посадку */
        val boardingSuggest: String,

        /** Цвет маршрута */
        val color: Int?,

        /** Лого маршрута */
        val routeLogo: String
) {
    companion object
}
