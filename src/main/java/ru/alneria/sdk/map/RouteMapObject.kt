/*
 * Creates a route map object whose state lives entirely in native code. The secondary constructor
 * passes the route, the active flag, the index, the flag sets and the label mode to the native
 * _constructor. That call returns a Long handle, which the primary constructor hands to MapObject.
 * Every public property forwards straight to a private external getter or setter with nothing held
 * on the Kotlin side, so each read calls native code again. Most values also have a matching
 * Channel property that exposes the same value as a StatefulChannel.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Объект карты для отображения маршрута.
 *
 * @property route маршрут.
 * @property isActive включен ли объект на карте.
 * @property routeIndex связанный с объектом индекс маршрута.
 * @property displayFlags флаги отображения [RouteMapObject].
 * @property permanentDisplayFlags флаги постоянного отображения [RouteMapObject].
 * @property passedDistance пройденное расстояние от начала маршрута.
 * @property passedDistanceVisualization тип отображения пройденного от начала маршрута отрезка.
 * @property calloutLabelFlags флаги отображения подсписи.
 * @property calloutLabelDisplayMode режим отображения подсписи.
 */
class RouteMapObject(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * @param route маршрут.
     * @param isActive определяет, видимый ли объект
     * @param index связанный с объектом индекс маршрута.
     * @param displayFlags флаги отображения [RouteMapObject].
     * @param calloutLabelFlags флаги отображения подсписи.
     * @param calloutLabelDisplayMode режим отображения подсписи.
     * @param permanentDisplayFlags флаги постоянного отображения [RouteMapObject]. При отображении маршрута некоторые [RouteMapObject] (например, объекты платного пользования)
     *      могут отображаться условно, в зависимости от фактических данных, в то время как другие [RouteMapObject] (например, опасные места) имеет смысл отображать всегда.
     */
    public constructor(
        route: TrafficRoute,
        isActive: Boolean,
        index: RouteIndex,
        displayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode =
            RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null
    ) : this(
        _constructor(
            route,
            isActive,
            index,
            displayFlags,
            calloutLabelFlags,
            calloutLabelDisplayMode,
            permanentDisplayFlags
        )
    )

    /**
     * Exposes the same flag set as displayFlags through a channel; its element type is a non-null
     * EnumSet even though the property itself is nullable.
     */
    public val displayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
        get() = _displayFlagsChannel()

    /**
     * Flags combine as an EnumSet; for example, ROUTE_PARTS together with START_POINT shows the
     * line and the start marker (native values 1 and 2). The setter passes null through unchanged
     * to _setDisplayFlags.
     */
    public var displayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = _displayFlags()
        set(value) = _setDisplayFlags(value)

    public val permanentDisplayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
        get() = _permanentDisplayFlagsChannel()

    /**
     * Kept separate from displayFlags because, per the constructor docs, some route objects are
     * shown only depending on actual data, while others such as dangerous places are always worth
     * showing.
     */
    public var permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = _permanentDisplayFlags()
        set(value) = _setPermanentDisplayFlags(value)

    public val isActiveChannel: StatefulChannel<Boolean>
        get() = _isActiveChannel()

    /**
     * The constructor sets the initial value; writes go through _setActive, and isActiveChannel
     * reflects the same state.
     */
    public var isActive: Boolean
        get() = _isActive()
        set(value) = _setActive(value)

    /**
     * Fixed at construction: there is no setter for the route, so showing a different route needs
     * a new object.
     */
    public val route: TrafficRoute
        get() = _route()

    /**
     * Also read-only; the value is the index passed as the index constructor argument.
     */
    public val routeIndex: RouteIndex
        get() = _routeIndex()

    public val passedDistanceChannel: StatefulChannel<RouteDistance>
        get() = _passedDistanceChannel()

    /**
     * Measured from the route start. How the passed segment is drawn is chosen separately by
     * passedDistanceVisualization.
     */
    public var passedDistance: RouteDistance
        get() = _passedDistance()
        set(value) = _setPassedDistance(value)

    public val passedDistanceVisualizationChannel: StatefulChannel<RouteMapObjectPassedDistanceVisualization>
        get() = _passedDistanceVisualizationChannel()

    public var passedDistanceVisualization: RouteMapObjectPassedDistanceVisualization
        get() = _passedDistanceVisualization()
        set(value) = _setPassedDistanceVisualization(value)

    /**
     * Callout positions are read-only from Kotlin: no setter is exposed, and this channel is the
     * way to follow their changes.
     */
    public val calloutPositionChannel: StatefulChannel<List<CalloutMapPosition>>
        get() = _calloutPositionChannel()

    /**
     * Returns a fresh native read each time, so two reads may differ if the native side updates
     * positions in between.
     */
    public val calloutPosition: List<CalloutMapPosition>
        get() = _calloutPosition()

    public val calloutLabelFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
        get() = _calloutLabelFlagsChannel()

    /**
     * As with displayFlags, null is accepted on write, while the native getter is declared to
     * return a non-null set.
     */
    public var calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = _calloutLabelFlags()
        set(value) = _setCalloutLabelFlags(value)

    public val calloutLabelDisplayModeChannel: StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>
        get() = _calloutLabelDisplayModeChannel()

    /**
     * Defaults to ABSOLUTE_VALUES when the constructor is called without a mode.
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        get() = _calloutLabelDisplayMode()
        set(value) = _setCalloutLabelDisplayMode(value)

    /**
     * Lane-hint callout positions, read-only and observable like calloutPosition.
     */
    public val lanesCalloutPositionsChannel: StatefulChannel<List<LanesCalloutMapPosition>>
        get() = _lanesCalloutPositionsChannel()

    public val lanesCalloutPositions: List<LanesCalloutMapPosition>
        get() = _lanesCalloutPositions()

    /**
     * Native bindings follow: each private external function backs exactly one public property
     * above, and setters exist only for the mutable ones.
     */
    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode

    private external fun _calloutLabelDisplayModeChannel(): StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>

    private external fun _calloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>

    private external fun _calloutLabelFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>

    private external fun _calloutPosition(): List<CalloutMapPosition>

    private external fun _calloutPositionChannel(): StatefulChannel<List<CalloutMapPosition>>

    private external fun _displayFlags(): EnumSet<RouteMapObjectDisplayFlag>

    private external fun _displayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>

    private external fun _isActive(): Boolean

    private external fun _isActiveChannel(): StatefulChannel<Boolean>

    private external fun _lanesCalloutPositions(): List<LanesCalloutMapPosition>

    private external fun _lanesCalloutPositionsChannel(): StatefulChannel<List<LanesCalloutMapPosition>>

    private external fun _passedDistance(): RouteDistance

    private external fun _passedDistanceChannel(): StatefulChannel<RouteDistance>

    private external fun _passedDistanceVisualization(): RouteMapObjectPassedDistanceVisualization

    private external fun _passedDistanceVisualizationChannel(): StatefulChannel<RouteMapObjectPassedDistanceVisualization>

    private external fun _permanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>

    private external fun _permanentDisplayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>

    private external fun _route(): TrafficRoute

    private external fun _routeIndex(): RouteIndex

    private external fun _setActive(active: Boolean)

    private external fun _setCalloutLabelDisplayMode(mode: RouteMapObjectCalloutLabelDisplayMode)

    /**
     * Flag-set setters take a nullable EnumSet, matching the nullable public properties that call
     * them.
     */
    private external fun _setCalloutLabelFlags(flags: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    private external fun _setDisplayFlags(flags: EnumSet<RouteMapObjectDisplayFlag>?)

    /**
     * No range check is done in Kotlin; the distance goes to native code as given.
     */
    private external fun _setPassedDistance(distance: RouteDistance)

    private external fun _setPassedDistanceVisualization(visualization: RouteMapObjectPassedDistanceVisualization)

    private external fun _setPermanentDisplayFlags(flags: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    /**
     * Holds the native factory used by the secondary constructor.
     */
    public companion object {
        // @JvmStatic makes the native side bind this as a static method; Kotlin default arguments
        // such as the null flag sets are already filled in before this call, and the returned Long
        // is the handle passed to MapObject.
        @JvmStatic
        private external fun _constructor(
            route: TrafficRoute,
            isActive: Boolean,
            index: RouteIndex,
            displayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long
    }
}
