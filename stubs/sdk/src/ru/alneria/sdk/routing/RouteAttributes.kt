// Stand-in for the SDK engine's missing route attribute types: handles to engine-side route data, read through the engine.
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Each class wraps an engine handle through NativeObject and reads its data by native calls made
 * anew on every access to entries, first or entry, so nothing is cached on the Kotlin side;
 * VoidRouteAttribute exposes no data at all.
 */
class BoolRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<BoolRouteLongEntry> get() = _entries()
    private external fun _entries(): List<BoolRouteLongEntry>
}

class CameraRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<CameraRouteEntry> get() = _entries()
    private external fun _entries(): List<CameraRouteEntry>
}

class DoubleRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<DoubleRouteEntry> get() = _entries()
    private external fun _entries(): List<DoubleRouteEntry>
}

class FloatRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<FloatRouteLongEntry> get() = _entries()
    external fun entry(at: RoutePoint): FloatRouteLongEntry?
    private external fun _entries(): List<FloatRouteLongEntry>
}

class InstructionRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<InstructionRouteEntry> get() = _entries()
    val first: InstructionRouteEntry? get() = _first()
    external fun findNearForward(point: RoutePoint): InstructionRouteEntry?
    private external fun _entries(): List<InstructionRouteEntry>
    private external fun _first(): InstructionRouteEntry?
}

class LaneSignRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<LaneSignRouteLongEntry> get() = _entries()
    private external fun _entries(): List<LaneSignRouteLongEntry>
}

class ObstacleInfoRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<ObstacleInfoRouteEntry> get() = _entries()
    private external fun _entries(): List<ObstacleInfoRouteEntry>
}

class PublicTransportTransferRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<PublicTransportTransferRouteLongEntry> get() = _entries()
    private external fun _entries(): List<PublicTransportTransferRouteLongEntry>
}

class RoadEventRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RoadEventRouteEntry> get() = _entries()
    private external fun _entries(): List<RoadEventRouteEntry>
}

class RoadRuleRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RoadRuleRouteLongEntry> get() = _entries()
    external fun entry(at: RoutePoint): RoadRuleRouteLongEntry?
    private external fun _entries(): List<RoadRuleRouteLongEntry>
}

class RoadSubtypeRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RoadSubtypeRouteLongEntry> get() = _entries()
    private external fun _entries(): List<RoadSubtypeRouteLongEntry>
}

class RoadSurfaceRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RoadSurfaceRouteLongEntry> get() = _entries()
    private external fun _entries(): List<RoadSurfaceRouteLongEntry>
}

class RoadTypeRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RoadTypeRouteLongEntry> get() = _entries()
    private external fun _entries(): List<RoadTypeRouteLongEntry>
}

class RouteExitSignRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RouteExitSignRouteEntry> get() = _entries()
    private external fun _entries(): List<RouteExitSignRouteEntry>
}

class RouteLevelInfoRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<RouteLevelInfoRouteLongEntry> get() = _entries()
    external fun entry(at: RoutePoint): RouteLevelInfoRouteLongEntry?
    private external fun _entries(): List<RouteLevelInfoRouteLongEntry>
}

class SettlementRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<SettlementRouteLongEntry> get() = _entries()
    private external fun _entries(): List<SettlementRouteLongEntry>
}

class StringRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<StringRouteLongEntry> get() = _entries()
    private external fun _entries(): List<StringRouteLongEntry>
}

class TransportTypeRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TransportTypeRouteLongEntry> get() = _entries()
    private external fun _entries(): List<TransportTypeRouteLongEntry>
}

class TruckPassZoneIdRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TruckPassZoneIdRouteLongEntry> get() = _entries()
    private external fun _entries(): List<TruckPassZoneIdRouteLongEntry>
}

class UIntRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<UIntRouteLongEntry> get() = _entries()
    private external fun _entries(): List<UIntRouteLongEntry>
}

class VoidRouteAttribute(nativePtr: Long) : NativeObject(nativePtr)
