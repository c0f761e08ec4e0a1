/*
 * Holds a traffic flag and a camera position in native memory, and both properties read and write
 * through external calls on every access. Instances come from fromBytes, fromMap or of, and
 * toBytes produces the bytes that fromBytes restores.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Компактное представление состояния карты.
 */
class PackedMapState : NativeObject {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    /**
     * Its type is inferred from the getter, so it is Boolean.
     */
    var showTraffic
        get() = _showTraffic()
        set(value) = _setShowTraffic(value)

    var cameraPosition
        get() = _cameraPosition()
        set(value) = _setCameraPosition(value)

    private external fun _showTraffic() : Boolean

    private external fun _setShowTraffic(showTraffic: Boolean)

    private external fun _cameraPosition() : CameraPosition

    private external fun _setCameraPosition(position : CameraPosition)

    /**
     * Сериализовать.
     */
    external fun toBytes() : ByteArray

    companion object {
        /**
         * Десериализовать.
         */
        @JvmStatic
        external fun fromBytes(data : ByteArray) : PackedMapState

        @JvmStatic
        external fun fromMap(map: Map) : PackedMapState

        @JvmStatic
        external fun of(position : CameraPosition, showTraffic: Boolean) : PackedMapState
    }
}
