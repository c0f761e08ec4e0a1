/*
 * Creates and drives a native navigation session. The public constructor passes a platform Context
 * to the native _constructor and wraps the returned pointer, and start, startSimulation and stop
 * control the session. uiModel and the settings and helper properties each call a private external
 * getter on every access, so nothing is cached on the Kotlin side. NavigationView and
 * NavigationControl take uiModel and mapManager from here when a manager is attached.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteSourceSettings
import ru.alneria.sdk.routing.TrafficRoute

class NavigationManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The native pointer is created first by _constructor and then passed to the internal primary
     * constructor.
     */
    constructor(platformContext: Context) : this(_constructor(platformContext))

    /**
     * NavigationControl hands the result to setModel and later closes it, and NavigationView reads
     * it again to subscribe to stateChannel on each map attach.
     */
    val uiModel: Model
        get() = _uiModel()

    private external fun _uiModel(): Model

    companion object {
        @JvmStatic
        private external fun _constructor(platformContext: Context): Long
    }

    external fun start()

    /**
     * trafficRoute may be omitted from Kotlin, in which case null is passed; startSimulation below
     * has no such default.
     */
    external fun start(routeBuildOptions: RouteBuildOptions, trafficRoute: TrafficRoute? = null)

    external fun startSimulation(routeBuildOptions: RouteBuildOptions, trafficRoute: TrafficRoute?)

    external fun stop()

    val indoorDetector: IndoorDetector
        get() = _indoorDetector()
    val mapFollowController: NavigationFollowController
        get() = _mapFollowController()
    val mapManager: MapManager
        get() = _mapManager()
    val zoomFollowSettings: ZoomFollowSettings
        get() = _zoomFollowSettings()
    val routeMapSettings: RouteMapSettings
        get() = _routeMapSettings()
    val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()
    val simulationSettings: SimulationSettings
        get() = _simulationSettings()
    val voiceSelector: VoiceSelector
        get() = _voiceSelector()
    val exceedSpeedLimitSettings: ExceedSpeedLimitSettings
        get() = _exceedSpeedLimitSettings()
    val dynamicRouteInfoSettings: DynamicRouteInfoSettings
        get() = _dynamicRouteInfoSettings()
    val soundNotificationSettings: SoundNotificationSettings
        get() = _soundNotificationSettings()
    val betterRouteProviderSettings: BetterRouteProviderSettings
        get() = _betterRouteProviderSettings()
    val freeRoamSettings: FreeRoamSettings
        get() = _freeRoamSettings()

    private external fun _indoorDetector(): IndoorDetector
    private external fun _mapFollowController(): NavigationFollowController
    private external fun _mapManager(): MapManager
    private external fun _zoomFollowSettings(): ZoomFollowSettings
    private external fun _routeMapSettings(): RouteMapSettings
    private external fun _routeSourceSettings(): RouteSourceSettings
    private external fun _simulationSettings(): SimulationSettings
    private external fun _voiceSelector(): VoiceSelector
    private external fun _exceedSpeedLimitSettings(): ExceedSpeedLimitSettings
    private external fun _dynamicRouteInfoSettings(): DynamicRouteInfoSettings
    private external fun _soundNotificationSettings(): SoundNotificationSettings
    private external fun _betterRouteProviderSettings(): BetterRouteProviderSettings
    private external fun _freeRoamSettings(): FreeRoamSettings
}
