/*
 * Wraps a native manager that adds, removes and swaps simple map objects on a map, optionally in a
 * layer named by layerId. The constructor builds a plain manager, while withClustering builds one
 * from a cluster renderer, logical pixel and maximum zoom. clusteringObjects returns objects for a
 * given camera position.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

public class MapObjectManager(nativePtr: Long) : NativeObject(nativePtr) {
    public constructor(map: Map, layerId: kotlin.String? = null) : this(_constructor(map, layerId))

    public external fun addObject(item: SimpleMapObject): Unit

    public external fun addObjects(objects: List<SimpleMapObject>): Unit

    public external fun clusteringObjects(position: CameraPosition): List<MapObject>

    public external fun removeAll(): Unit

    public external fun removeAndAddObjects(objectsToRemove: List<SimpleMapObject>, objectsToAdd: List<SimpleMapObject>): Unit

    public external fun removeObject(item: SimpleMapObject): Unit

    public external fun removeObjects(objects: List<SimpleMapObject>): Unit

    /**
     * Each get and set goes straight to native code; nothing is cached on the Kotlin side.
     */
    public var isVisible: Boolean
        get() = _isVisible()
        set(`value`) = _setVisible(value)

    private external fun _isVisible(): Boolean

    private external fun _setVisible(visible: Boolean): Unit

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map, layerId: kotlin.String?): Long

        @JvmStatic
        public external fun withClustering(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            clusterRenderer: SimpleClusterRenderer,
            layerId: kotlin.String? = null,
        ): MapObjectManager
    }
}
