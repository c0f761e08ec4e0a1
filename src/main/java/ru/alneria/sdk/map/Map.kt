package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Map to render objects.
 *
 * Use [MapView.getMapAsync] or [MapBuilder.createMap] method to obtain it.
 */
class Map(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * The empty companion object lets extensions be declared on Map.Companion.
     */
    companion object {}

    /** ID of the Map instance. */
    val id: MapId
        get() = _id()

    val camera: Camera
        get() = _camera()

    val indoorManager: IndoorManager
        get() = _indoorManager()

    val dataLoadingStateChannel: StatefulChannel<MapDataLoadingState>
        get() = _dataLoadingStateChannel()

    /** Current map state with data.	 */
    val dataLoadingState: MapDataLoadingState
        get() = _dataLoadingState()

    /**
     * Map style to use.
     *
     * A new style will be set as soon as it is assigned, but there is no guarantee when the style will be fully
     * applied.
     */
    var style: Style
        set(value) {
            _setStyle(value)
        }
        get() = _style()

    /**
     * Subscribe here to follow style changes instead of polling style.
     */
    val styleChannel: StatefulChannel<Style>
        get() = _styleChannel()
    /**
     * Multiplier for drawing font icons on map.
     * The system preferences can also be set via [Map.setSystemFontIconSizeMultiplier].
     */
    var fontIconSizeMultiplier: Float
        set(value) {
            // This sets the map's own multiplier. The system-level one goes through
            // setSystemFontIconSizeMultiplier, and resetFontIconSizeMultiplier undoes it.
            _setFontIconSizeMultiplier(value)
        }
        get() = _fontIconSizeMultiplier()
    val fontIconSizeMultiplierChannel: StatefulChannel<Float>
        get() = _fontIconSizeMultiplierChannel()

    /**
     * Each read builds the list in native code, so a fresh read reflects addSource and
     * removeSource.
     */
    val sources: List<Source>
        get() = _getSources()

    /**
     * JvmName gives the JVM method a "$" prefix. JNI binds native methods by that JVM name, so the
     * native side must use the prefixed name.
     */
    @JvmName("\$setSystemFontIconSizeMultiplier")
    external fun setSystemFontIconSizeMultiplier(multiplier: Float)

    external fun resetFontIconSizeMultiplier()

    external fun addSource(source: Source)

    external fun removeSource(source: Source)


    /**
     * Current map visibility state.
     *
     * Affects the frequency at which frames are rendered on the map and whether multi-touch events should be processed
     * (e.g. change map position)
     */
    var mapVisibilityState: MapVisibilityState
        set(value) {
            _setMapVisibilityState(value)
        }
        get() = _mapVisibilityState()
    val mapVisibilityStateChannel: StatefulChannel<MapVisibilityState>
        get() = _mapVisibilityStateChannel()

    /**
     * Internal redraw signal, not part of the public surface.
     */
    internal val needRedraw: Channel<Boolean>
        get() = _needRedraw()

    /**
     * Completes asynchronously. Objects are searched within radius of centerPoint, 5 by default.
     */
    external fun getRenderedObjects(
        centerPoint: ScreenPoint,
        radius: ScreenDistance = ScreenDistance(5f)
    ): Future<List<RenderedObjectInfo>>

    /**
     * Returns attributes for methods which require defining map attributes in presence of other entities.
     */
    val attributes: Attributes
        get() = _attributes()

    /** Whether to capture touch events. */
    var interactive: Boolean
        set(value) {
            _setInteractive(value)
        }
        get() = _interactive()
    val interactiveChannel: StatefulChannel<Boolean>
        get() = _interactiveChannel()

    /**
     * Whether to hide service copyright.
     */
    internal val hideCopyrightChannel: StatefulChannel<Boolean>
        get() = _hideCopyrightChannel()
    /**
     * Whether to hide service copyright.
     */
    internal val hideCopyright: Boolean
        get() = _hideCopyright()

    /**
     * Same "$" JVM naming as setSystemFontIconSizeMultiplier, so native binding uses the prefixed
     * name.
     */
    @JvmName("\$processEvent")
    external fun processEvent(event: Event)

    /**
     * Renders a static image of the map.
     *
     * @param copyrightAlign Specify the alignment of the copyright when using a custom screen resolution
     */
    @JvmName("\$takeSnapshot")
    external fun takeSnapshot(copyrightAlign: Alignment): ImageData

    /**
     * Same "$" JVM naming. Unlike getRenderedObjects, radius has no default here.
     */
    @JvmName("\$getMapObject")
    external fun getMapObject(centerPoint: ScreenPoint, radius: ScreenDistance): Future<RenderedObjectInfo>

    /**
     * These private natives back the public properties above; renaming one breaks its JNI binding.
     */
    private external fun _attributes(): Attributes

    private external fun _camera(): Camera

    private external fun _dataLoadingState(): MapDataLoadingState

    private external fun _dataLoadingStateChannel(): StatefulChannel<MapDataLoadingState>

    private external fun _fontIconSizeMultiplier(): Float

    private external fun _fontIconSizeMultiplierChannel(): StatefulChannel<Float>

    private external fun _getSources(): List<Source>

    private external fun _hideCopyright(): Boolean

    private external fun _hideCopyrightChannel(): StatefulChannel<Boolean>

    private external fun _id(): MapId

    private external fun _indoorManager(): IndoorManager

    private external fun _interactive(): Boolean

    private external fun _interactiveChannel(): StatefulChannel<Boolean>

    private external fun _mapVisibilityState(): MapVisibilityState

    private external fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState>

    private external fun _needRedraw(): Channel<Boolean>

    private external fun _setFontIconSizeMultiplier(multiplier: Float)

    private external fun _setInteractive(interactive: Boolean)

    private external fun _setMapVisibilityState(state: MapVisibilityState)

    private external fun _setStyle(style: Style)

    private external fun _style(): Style

    private external fun _styleChannel(): StatefulChannel<Style>
}
