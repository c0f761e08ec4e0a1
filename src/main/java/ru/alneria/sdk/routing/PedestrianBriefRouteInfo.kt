package ru.alneria.sdk.routing

/**
 * Краткая пешеходная информация о маршруте.
 */
data class PedestrianBriefRouteInfo(
  /** @property length Длина прохода пешеходами. */
  val length: RouteDistance,
  /** @property landmark Пешеходный ориентир на маршруте. */
  val landmark: String,
) {
    /**
     * Unlike ObstacleInfo, there are no defaults here, so both length and landmark are required.
     */
    companion object
}
