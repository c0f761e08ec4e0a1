package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

/**
 * Creates [Map] object.
 *
 * Use [Map] object to render objects on the map.
 */
class MapBuilder(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * The no-arg constructor creates the native builder and wraps its pointer.
     */
    constructor() : this(_constructor())

    companion object {
        // JvmStatic makes _constructor a static JVM method, so it can be called before any
        // instance exists.
        @JvmStatic
        private external fun _constructor(): Long
    }

    /** Creates [Map] object. */
    external fun createMap(context: Context): Future<Map>

    /**
     * Setters return the builder so calls can be chained before createMap.
     */
    external fun setAttribute(name: String, value: AttributeValue): MapBuilder

    /**
     * kotlin.collections.Map is written out in full because Map in this package is the map class.
     */
    external fun setAttributes(values: kotlin.collections.Map<String, AttributeValue>): MapBuilder

    external fun setSize(size: ScreenSize): MapBuilder

    external fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity): MapBuilder

    /**
     * Sets initial map position.
     *
     * @param position Initial geo point and zoom limits.
     *
     * @note Purpose of [position] is to set initially visible map area.
     */
    external fun setPosition(position: CameraPosition): MapBuilder

    /**
     * Sets initial map position.
     *
     * @param positionPoint Initial positon of desired point on the screen.
     *
     * @note Purpose of [positionPoint] is to set initially visible objects or other part of map content.
     *       Camera position which gives both requested geographical point and screen position is calculated
     *       using current map viewport. Both position and screen point are fixed during map resize.
     */
    external fun setPositionPoint(positionPoint: CameraPositionPoint): MapBuilder

    external fun setBehaviour(behaviour: CameraBehaviour): MapBuilder

    external fun setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions): MapBuilder

    /**
     * The style is read from a file, resolved through the given context.
     */
    external fun setStyle(context: Context, file: File): MapBuilder

    external fun setFontIconSizeMultiplier(fontIconSizeMultiplier: Float): MapBuilder

    external fun setSystemFontIconSizeMultiplier(fontIconSizeMultiplier: Float): MapBuilder

    external fun addSource(source: Source): MapBuilder

    /**
     * Set initial map background color.
     *
     * @param color background color.
     *
     * @note Background color is used until next frame is painted.
     *       Init [color] is overridden by loaded style when finally initialized.
     */
    external fun setBackgroundColor(color: Color): MapBuilder

    /**
     * Null is accepted, so no follow controller need be set.
     */
    external fun setFollowController(followController: FollowController?): MapBuilder

    /** Sets map visibility state.	 */
    external fun setVisibilityState(state: MapVisibilityState): MapBuilder
}
