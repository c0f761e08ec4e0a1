package ru.alneria.sdk.routing

/**
 * Информация о маневре движения автомобиля через круговое движение
 */
data class CarInstructionRoundabout(
    /**
     * Тип кругового движения
     */
    val type: CarInstructionRoundaboutType = CarInstructionRoundaboutType.ENTRY,
    /**
     * Угол поворота направления движения
     */
    val turnAngle: Int = 0,
    /**
     * Номер выезда из кольца
     */
    val exitNumber: Int = 0,
    /**
     * Название выезда из кольца
     */
    val exitName: String,
) {
    /**
     * Empty companion lets extensions be declared on the type; exitName has no default, so callers
     * always supply it.
     */
    companion object
}
