// Stand-in for the SDK engine's missing routing types: enums and values the engine fills in route data.
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Enums and data holders for route data; CarBriefRouteInfoTrafficSpeed, RoadType, RoadSurface and
 * Settlement declare no constants, so no value of those types can exist, and several others
 * declare just one.
 */
data class Traffic(val durations: MillisecondsRouteAttribute, val speedColors: TrafficSpeedColorRouteLongAttribute)

class TrafficSpeedColorRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TrafficSpeedColorRouteLongEntry> get() = _entries()
    private external fun _entries(): List<TrafficSpeedColorRouteLongEntry>
}

data class PublicRoutePart(val transports: List<PublicTransportInfo>, val intermediateStops: List<PublicTransportStop>)

enum class PublicTransportType {
    BUS, TROLLEYBUS, TRAM, SHUTTLE_BUS, METRO, SUBURBAN_TRAIN, FUNICULAR_RAILWAY, MONORAIL, WATERWAY_TRANSPORT,
    CABLE_CAR, SPEED_TRAM, PREMETRO, LIGHT_METRO, AEROEXPRESS, MOSCOW_CENTRAL_RING, MOSCOW_CENTRAL_DIAMETERS
}

enum class TrafficSpeedColor { UNDEFINED, GREEN, YELLOW, RED, DEEP_RED }
enum class TransportType { CAR, PEDESTRIAN, PUBLIC }
enum class CarInstructionRoundaboutType { ENTRY, EXIT }
enum class CarInstructionCrossroadDirection { STRAIGHT }
enum class CarInstructionCrossroadLandmark { NONE }
enum class PedestrianInstructionCrossroadManeuverDirection { STRAIGHT }
enum class PedestrianInstructionCrossroadLandmark { NONE }
enum class PedestrianInstructionIndoorFloorChangeType { UNDEFINED }
enum class BicycleInstructionCrossroadManeuverDirection { STRAIGHT }
enum class BicycleInstructionCrossroadLandmark { NONE }
enum class ScooterInstructionCrossroadManeuverDirection { STRAIGHT }
enum class ScooterInstructionCrossroadLandmark { NONE }
enum class RouteLaneManeuver { UNDEFINED }
enum class RouteExitSignType { UNDEFINED }
enum class RouteExitSignTableColor { UNDEFINED }
enum class Obstacle { OTHER }
enum class ObstaclePassLimitation { UNLIMITED }
enum class RouteSearchType { JAM }
enum class RouteCameraPurpose { SPEED_CONTROL, AVERAGE_SPEED_CONTROL, NO_STOPPING_CONTROL }
enum class CarBriefRouteInfoTrafficSpeed
enum class RoadType
enum class RoadSurface
enum class RoadRule { RIGHT_HAND_TRAFFIC, LEFT_HAND_TRAFFIC }
enum class Settlement
