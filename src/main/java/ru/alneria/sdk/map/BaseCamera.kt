package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/**
 * Represents the camera's basic view parameters descriptor.
 * The camera's parameters descriptor object doesn't create a new camera,
 * and the descriptor is not associated with a specific camera object.
 * The camera itself is a part of the map and is returned when the map is created.
 */

public open class BaseCamera(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Returns the camera's projection mode - either "to-center" perspective projection or orthographic projection
     * (see [ru.alneria.sdk.map.Projection] for details).
     *
     * @return camera projection mode
     */
    public val projection: ru.alneria.sdk.map.Projection
        get() = _projection()

    /**
     * Returns the camera's position channel.
     * This channel gives calculated states of the camera.
     * The updates are sent on every change of the camera's state.
     *
     * @return camera position channel
     */
    public val positionChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.CameraPosition>
        get() = _positionChannel()

    /**
     * The camera's position on the map.
     * The camera position is a set of the following parameters:
     * - point: position on the map where the camera is directed
     * - zoom: corresponds to the map's zoom with the same value
     * - tilt: the angle between the view normal and the Earth's surface normal, in degrees
     * - bearing: the map orientation counted clockwise from geodesic north to the screen's vertical line
     *
     * @return camera's position
     */
    public var position: ru.alneria.sdk.map.CameraPosition
        get() = _position()
        set(value) = _setPosition(value)

    /**
     * Returns the camera's zoom restrictions.
     *
     * @return camera zoom restrictions
     */
    public val zoomRestrictionsChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.CameraZoomRestrictions>
        get() = _zoomRestrictionsChannel()

    /**
     * Camera's zoom restrictions
     */
    public var zoomRestrictions: ru.alneria.sdk.map.CameraZoomRestrictions
        get() = _zoomRestrictions()
        set(value) = _setZoomRestrictions(value)

    /**
     * Returns the device's screen resolution in pixels per inch divided by 5.
     * Returns a channel with the values calculated for the current state.
     * The updates are sent on every change of the camera previous state.
     *
     * @return device's screen resolution divided by 5
     */
    internal val devicePpiChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.DevicePpi>
        get() = _devicePpiChannel()

    /**
     * Returns the device's screen resolution in pixels per inch divided by 5.
     *
     * @return device's screen resolution divided by 5
     */
    internal val devicePpi: ru.alneria.sdk.map.DevicePpi
        get() = _devicePpi()

    /**
     * The device density scaling factor returns the ratio between the resolution density
     * in pixels per inch on the physical screen and the standard density of 160 pixels per inch.
     * This scaling factor allows linking the effective density
     * of the screen pixels with the size of the image or some other element.
     *
     * @return density scaling factor
     */
    public val deviceDensityChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.DeviceDensity>
        get() = _deviceDensityChannel()

    /**
     * Returns the device density scaling factor.
     *
     * @return device density scaling factor
     */
    public val deviceDensity: ru.alneria.sdk.map.DeviceDensity
        get() = _deviceDensity()

    /**
     * Returns the map size.
     *
     * @return a channel with the values calculated for the current state.
     */
    public val sizeChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.ScreenSize>
        get() = _sizeChannel()

    /**
     * The map size.
     */
    public var size: ru.alneria.sdk.ScreenSize
        get() = _size()

        /**
         * Size can be read by anyone but only written inside this module, through _setSize.
         */
        internal set(value) = _setSize(value)

    /**
     * Returns the inset map padding. The padding is specified as margins from each edge of the map.
     *
     * @return padding channel
     */
    public val paddingChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.Padding>
        get() = _paddingChannel()

    /**
     * Customizable map padding.
     * This padding defines the margins from the edges of the map view within which the objects are located.
     */
    public val padding: ru.alneria.sdk.map.Padding
        get() = _padding()

    /**
     * The channel that returns the on-screen point representing the camera's position point.
     */
    public val positionPointChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.CameraPositionPoint>
        get() = _positionPointChannel()

    /**
     * The camera's position point.
     */
    public val positionPoint: ru.alneria.sdk.map.CameraPositionPoint
        get() = _positionPoint()

    /**
     * Returns the current showable area of the planet map.
     * If the device's screen is not smaller than the defined padding size,
     * the corresponding screen area centric part is returned,
     * otherwise, the area is returned with consideration to padding parameters values.
     *
     * @return map showable area
     */
    public val visibleArea: ru.alneria.sdk.geometry.Geometry
        get() = _visibleArea()

    /**
     * Returns the rectangle containing the visible area.
     *
     * @return visible area
     */
    public val visibleRectChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.coordinates.GeoRect>
        get() = _visibleRectChannel()

    /**
     * The rectangle containing the visible area.
     */
    public val visibleRect: ru.alneria.sdk.coordinates.GeoRect
        get() = _visibleRect()

    /**
     * Returns the relation between zoom and tilt.
     *
     * @return relation between zoom and tilt
     */
    public val zoomToTiltRelationChannel: ru.alneria.sdk.StatefulChannel<ZoomToTiltRelation>
        get() = _zoomToTiltRelationChannel()

    /**
     * The relation between zoom and tilt.
     */
    public var zoomToTiltRelation: ru.alneria.sdk.map.ZoomToTiltRelation?
        get() = _zoomToTiltRelation()

        set(value) = _setZoomToTiltRelation(value)

    /**
     * Every public property getter calls its native accessor on each read, so nothing is cached
     * here. Density is the ratio to 160 ppi, so a 320 ppi screen gives 2.0.
     */
    private external fun _deviceDensity(): DeviceDensity

    /**
     * Subscribe here to follow density changes. The deviceDensity property only gives the value at
     * the moment of the call.
     */
    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    /**
     * This is in pixels per inch divided by 5, so a 400 ppi screen reads as 80. Both this and
     * density are written together, only through setDevicePpi.
     */
    private external fun _devicePpi(): DevicePpi

    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    /**
     * Padding has no property setter, because setPadding also needs a
     * CameraPositionPointChangeBehaviour. Its default, KEEP_POSITION, applies when none is given.
     */
    private external fun _padding(): Padding

    private external fun _paddingChannel(): StatefulChannel<Padding>

    /**
     * The position property reads and writes through this pair, with no check or transformation on
     * the Kotlin side.
     */
    private external fun _position(): CameraPosition

    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    /**
     * Like padding, the position point is read-only as a property. It changes only through
     * setPositionPoint, which needs an explicit change behaviour.
     */
    private external fun _positionPoint(): CameraPositionPoint

    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    /**
     * Projection has no setter anywhere in this class, so it can only be read.
     */
    private external fun _projection(): Projection

    private external fun _setPosition(position: CameraPosition)

    /**
     * Only the internal size setter calls this.
     */
    private external fun _setSize(size: ScreenSize)

    /**
     * The zoom restrictions property writes through this. Changes can be followed on
     * zoomRestrictionsChannel.
     */
    private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

    /**
     * Accepts null, matching the nullable zoomToTiltRelation property.
     */
    private external fun _setZoomToTiltRelation(zoomToTilt: ZoomToTiltRelation?)

    private external fun _size(): ScreenSize

    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    /**
     * This returns a general Geometry. visibleRect gives only a GeoRect that contains the visible
     * area.
     */
    private external fun _visibleArea(): Geometry

    private external fun _visibleRect(): GeoRect

    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    private external fun _zoomRestrictions(): CameraZoomRestrictions

    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    /**
     * The getter is nullable, while the channel's element type is declared non-null.
     */
    private external fun _zoomToTiltRelation(): ZoomToTiltRelation?

    private external fun _zoomToTiltRelationChannel(): StatefulChannel<ZoomToTiltRelation>

    /**
     * Sets the device's screen resolution and density scaling factor.
     *
     * @param devicePpi the device's screen resolution in pixels per inch divided by 5.
     * @param deviceDensity device's screen density scaling factor.
     */
    @JvmName("\$setDevicePpi")
    public external fun setDevicePpi(devicePpi: ru.alneria.sdk.map.DevicePpi, deviceDensity: ru.alneria.sdk.map.DeviceDensity)

    /**
     * Creates a copy of the [ru.alneria.sdk.map.BaseCamera] instance.
     * The clone method returns another [ru.alneria.sdk.map.BaseCamera] instance.
     */
    public external fun clone_2(): ru.alneria.sdk.map.BaseCamera

    /**
     * Sets the map padding.
     *
     * The padding can be defined within the map area that does not belong to the functioning area
     * of the device screen. For example, open UI panels can overlay the map there.
     *
     * @param padding new padding setting
     * @param positionPointChangeBehaviour camera behavior during padding change. See [positionPoint],
     * [ru.alneria.sdk.map.CameraPositionPointChangeBehaviour].
     */
    public external fun setPadding(padding: ru.alneria.sdk.map.Padding, positionPointChangeBehaviour: ru.alneria.sdk.map.CameraPositionPointChangeBehaviour = ru.alneria.sdk.map.CameraPositionPointChangeBehaviour.KEEP_POSITION)

    /**
     * Sets a new on-screen point representing camera's position point.
     *
     * @param positionPoint new screen point of the camera.
     * @param positionPointChangeBehaviour camera behavior during [ru.alneria.sdk.map.CameraPositionPoint] change.
     */
    public external fun setPositionPoint(positionPoint: ru.alneria.sdk.map.CameraPositionPoint, positionPointChangeBehaviour: ru.alneria.sdk.map.CameraPositionPointChangeBehaviour)

    /**
     * Empty, but lets extension functions be declared on BaseCamera.Companion.
     */
    public companion object
}
