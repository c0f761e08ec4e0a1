package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.road_events.Lane
import ru.alneria.sdk.road_events.RoadEventType

/**
 * Information about a road event.
 * 
 * @param id road event identifier.
 * @param eventType road event type.
 * @param lanes allowed lanes set for correspondent road event.
 * 
 */
data class BriefRoadEvent(
    /**
     * Road event identifier.
     */
    val id: Long = 0L,
    /**
     * Road event type.
     */
    val eventType: RoadEventType = RoadEventType.OTHER,
    /**
     * Lanes set available for correspondent road event.
     */
    val lanes: EnumSet<Lane>,
) {
    /**
     * lanes has no default and must always be passed, while id and eventType fall back to 0 and
     * OTHER.
     */
    public companion object
}
