package ru.alneria.sdk.routing

/**
 * Данные для отображения по пересечению.
 *
 * @property direction информация о направлении на пересечении
 * @property turnAngle угол поворота
 * @property landmark ключевой ориентир
 * @property exitName название съезда
 */
public data class CarInstructionCrossroad(
    val direction: CarInstructionCrossroadDirection = CarInstructionCrossroadDirection.STRAIGHT,
    val turnAngle: Int = 0,
    val landmark: CarInstructionCrossroadLandmark = CarInstructionCrossroadLandmark.NONE,
    val exitName: String
) {
    /**
     * Only exitName lacks a default; the rest default to straight, zero angle and no landmark.
     */
    public companion object
}
