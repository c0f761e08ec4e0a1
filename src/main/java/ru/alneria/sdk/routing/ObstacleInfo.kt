package ru.alneria.sdk.routing

/**
 * Данные препятствия на маршруте.
 */
data class ObstacleInfo(
  /** @property type Тип препятствия. */
  val type: Obstacle = Obstacle.OTHER,
  /** @property limitation Класс проезда по препятствию. */
  val limitation: ObstaclePassLimitation = ObstaclePassLimitation.UNLIMITED
) {
    /**
     * With these defaults, ObstacleInfo() describes an OTHER obstacle with UNLIMITED passage.
     */
    companion object
}
