/*
 * Exposes a route held in native memory as typed attribute views, one property per kind of route
 * data. The class stores nothing of its own beyond the handle given to NativeObject. Every public
 * property is a getter with no backing field that calls its matching private external function. So
 * each read goes through the native layer, and nothing is cached on the Kotlin side. Attribute
 * types whose names contain Long line up with entry classes such as RoadTypeRouteLongEntry, which
 * pair a value with a start point and a length.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * The native pointer goes straight to NativeObject, so all route data lives behind that handle
 * rather than in Kotlin fields.
 */
public class Route(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Each read calls _geometry again; keep the result in a local when it is used in a loop,
     * because the getter does not memoize.
     */
    public val geometry: GeoPointRouteAttribute
        get() = _geometry()

    public val instructions: InstructionRouteAttribute
        get() = _instructions()

    /**
     * Shares GeoPointRouteAttribute with geometry but is served by its own native function, so the
     * two return separate data.
     */
    public val intermediatePoints: GeoPointRouteAttribute
        get() = _intermediatePoints()

    public val altitudes: DoubleRouteAttribute
        get() = _altitudes()

    /**
     * badRoads, tolls, truckData, truckRestrictedAreas and vehicleRestrictedAreas all return
     * BoolRouteLongAttribute. Only the external call behind each getter tells them apart, so a
     * swapped call would still compile.
     */
    public val badRoads: BoolRouteLongAttribute
        get() = _badRoads()

    public val obstacles: ObstacleInfoRouteAttribute
        get() = _obstacles()

    public val roadNames: StringRouteLongAttribute
        get() = _roadNames()

    public val settlements: SettlementRouteLongAttribute
        get() = _settlements()

    public val transportTypes: TransportTypeRouteLongAttribute
        get() = _transportTypes()

    public val cameras: CameraRouteAttribute
        get() = _cameras()

    public val carriagewaysWidth: UIntRouteLongAttribute
        get() = _carriagewaysWidth()

    public val exitSigns: RouteExitSignRouteAttribute
        get() = _exitSigns()

    public val humps: VoidRouteAttribute
        get() = _humps()

    public val lanes: LaneSignRouteLongAttribute
        get() = _lanes()

    public val levels: RouteLevelInfoRouteLongAttribute
        get() = _levels()

    public val maxSpeedLimits: FloatRouteLongAttribute
        get() = _maxSpeedLimits()

    public val roadRules: RoadRuleRouteLongAttribute
        get() = _roadRules()

    public val roadSubtypes: RoadSubtypeRouteLongAttribute
        get() = _roadSubtypes()

    public val roadSurfaces: RoadSurfaceRouteLongAttribute
        get() = _roadSurfaces()

    public val roadTypes: RoadTypeRouteLongAttribute
        get() = _roadTypes()

    public val tolls: BoolRouteLongAttribute
        get() = _tolls()

    public val truckData: BoolRouteLongAttribute
        get() = _truckData()

    public val truckPassZoneIds: TruckPassZoneIdRouteLongAttribute
        get() = _truckPassZoneIds()

    public val truckRestrictedAreas: BoolRouteLongAttribute
        get() = _truckRestrictedAreas()

    public val vehicleRestrictedAreas: BoolRouteLongAttribute
        get() = _vehicleRestrictedAreas()

    public val publicTransportTransfers: PublicTransportTransferRouteLongAttribute
        get() = _publicTransportTransfers()

    /**
     * External functions bind to native code by class, name and signature through JNI. Renaming
     * one or changing its return type breaks that link at call time, not at compile time.
     */
    private external fun _geometry(): GeoPointRouteAttribute

    private external fun _instructions(): InstructionRouteAttribute

    private external fun _intermediatePoints(): GeoPointRouteAttribute

    private external fun _altitudes(): DoubleRouteAttribute

    private external fun _badRoads(): BoolRouteLongAttribute

    private external fun _obstacles(): ObstacleInfoRouteAttribute

    private external fun _roadNames(): StringRouteLongAttribute

    private external fun _settlements(): SettlementRouteLongAttribute

    private external fun _transportTypes(): TransportTypeRouteLongAttribute

    private external fun _cameras(): CameraRouteAttribute

    private external fun _carriagewaysWidth(): UIntRouteLongAttribute

    private external fun _exitSigns(): RouteExitSignRouteAttribute

    private external fun _humps(): VoidRouteAttribute

    private external fun _lanes(): LaneSignRouteLongAttribute

    private external fun _levels(): RouteLevelInfoRouteLongAttribute

    private external fun _maxSpeedLimits(): FloatRouteLongAttribute

    private external fun _roadRules(): RoadRuleRouteLongAttribute

    private external fun _roadSubtypes(): RoadSubtypeRouteLongAttribute

    private external fun _roadSurfaces(): RoadSurfaceRouteLongAttribute

    private external fun _roadTypes(): RoadTypeRouteLongAttribute

    private external fun _tolls(): BoolRouteLongAttribute

    private external fun _truckData(): BoolRouteLongAttribute

    private external fun _truckPassZoneIds(): TruckPassZoneIdRouteLongAttribute

    private external fun _truckRestrictedAreas(): BoolRouteLongAttribute

    private external fun _vehicleRestrictedAreas(): BoolRouteLongAttribute

    private external fun _publicTransportTransfers(): PublicTransportTransferRouteLongAttribute

    /**
     * An empty companion object, as on the other shown types, lets extension functions be declared
     * on Route.Companion.
     */
    public companion object
}
