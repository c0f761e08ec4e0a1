/*
 * Wraps a native route editor through the pointer held by NativeObject. The secondary constructor
 * has native code create the editor from a Context. Setters send the active route index and route
 * parameters to native code. Getters read routes info and the active index, either as current
 * snapshots or as StatefulChannel values.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * C++ class: RouteEditor.
 * */
class RouteEditor(
    nativePtr: Long
) : NativeObject(nativePtr) {

    /**
     * Each read calls into native code; use routesInfo below for a one-off snapshot instead of the
     * channel.
     */
    val routesInfoChannel: StatefulChannel<RouteEditorRoutesInfo>
        get() = _routesInfoChannel()

    val routesInfo: RouteEditorRoutesInfo
        get() = _routesInfo()

    val activeRouteIndexChannel: StatefulChannel<RouteIndex>
        get() = _activeRouteIndexChannel()

    val activeRouteIndex: RouteIndex
        get() = _activeRouteIndex()

    /**
     * @param context
     * */
    constructor(context: Context) : this(_constructor(context))

    private external fun _activeRouteIndex(): RouteIndex

    private external fun _activeRouteIndexChannel(): StatefulChannel<RouteIndex>

    private external fun _routesInfo(): RouteEditorRoutesInfo

    private external fun _routesInfoChannel(): StatefulChannel<RouteEditorRoutesInfo>

    /**
     * @param index
     * */
    external fun setActiveRouteIndex(index: RouteIndex)

    /**
     * @param routeParams
     * */
    external fun setRouteParams(routeParams: RouteEditorRouteParams)

    companion object {
        // JvmStatic makes _constructor a static method for native binding; the Long it returns
        // becomes the primary constructor's pointer.
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
