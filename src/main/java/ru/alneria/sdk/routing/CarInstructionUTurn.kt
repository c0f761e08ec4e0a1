package ru.alneria.sdk.routing

/**
 * Информация о развороте на 180 градусов
 */
data class CarInstructionUTurn(
    /**
     * Название выезда
     */
    val exitName: String
) {
    /**
     * Empty companion lets extension functions be declared on the type.
     */
    companion object
}
