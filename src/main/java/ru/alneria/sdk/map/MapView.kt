package ru.alneria.sdk.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.Logger
import ru.alneria.sdk.ReadyFuture
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.createDefaultSources

/**
 * A map widget to display [Map] part of [DGis] SDK in an Android application.
 *
 * @see [Map]
 */
open class MapView : FrameLayout, LifecycleObserver {
    /**
     * Map options.
     * This value is determined by the constructor used.
     *
     * @see [MapOptions]
     */
    lateinit var mapOptions: MapOptions
        private set

    /**
     * The upper limit of FPS while the app is in the foreground.
     *
     * @see [MapRenderer.setMaxFps]
     */
    var maxFps: Fps? = null
        set(value) {
            field = value
            updateRendererFps()
        }

    /**
     * The upper limit of FPS while the app is in the background.
     *
     * @see [MapRenderer.setMaxFps]
     */
    var powerSavingMaxFps: Fps? = null
        set(value) {
            field = value
            updateRendererFps()
        }

    /**
     * Whether the API version is shown in the copyright view.
     * The default is `false`.
     *
     */
    var showApiVersionInCopyrightView: Boolean = false
        set(value) {
            field = value
            dgisCopyrightView.showApiVersionInCopyrightView = value
        }

    /**
     * Getter
     * @return view used for presenting the map
     */
    val renderView
        get() = surfaceView.view

    /**
     * Gesture manager. Makes changes to the map in response to touch gestures.
     */
    val gestureManager
        get() = gestureRecognitionManager.gestureManager

    /**
     * Channel that contains map rendering FPS.
     * Available only after [getMapAsync] has completed.
     */
    val fpsChannel: StatefulChannel<Fps>
        get() {
            val renderer = this.renderer
            if (renderer != null) {
                return renderer.fpsChannel
            } else {
                // The renderer exists only between onMapReady and detach, so this also throws
                // after the view is detached.
                throw IllegalArgumentException("Map must be initialized (getMapAsync completed) before getting MapView.fpsChannel")
            }
        }

    /**
     * A color that represents map background
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(color)

        coverView?.setBackgroundColor(color)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)

        coverView?.background = background
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        super.setBackgroundResource(resid)

        coverView?.setBackgroundResource(resid)
    }

    /**
     * Handler for opening the map's legal notice link.
     * @param uriOpener is invoked when user taps on the legal notice link at the bottom of the map
     */
    fun setUriOpener(uriOpener: (String) -> Unit) {
        dgisCopyrightView.uriOpener = uriOpener
    }

    private fun setBackgroundAttributeColor(attrs: AttributeSet): Boolean {
        val backgroundAttribute = intArrayOf(android.R.attr.background)
        val typedArray = context.obtainStyledAttributes(attrs, backgroundAttribute)
        val hasBackground = if (typedArray.hasValue(backgroundAttribute.indexOf(android.R.attr.background))) {
            // By now the superclass constructor has already applied the XML background, so the
            // view's own background is copied to the cover.
            coverView?.background = background
            true
        } else {
            false
        }
        typedArray.recycle()
        return hasBackground
    }

    private var coverView: View? = null

    /**
     * @constructor
     */
    constructor(context: Context) : super(context) {
        init(MapOptions())
    }

    /**
     * @constructor
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(MapOptions.fromAttributes(context, attrs), attrs)

    }

    /**
     * @constructor
     * @param map an existing map object
     */
    constructor(context: Context, map: Map) : super(context) {
        // The map is cloned on attach instead of a new one being built.
        sharedMap = map
        init(MapOptions())
    }

    /**
     * @constructor
     * @param options map options
     */
    constructor(context: Context, options: MapOptions) : super(context) {
        init(options)
    }

    /**
     * Future that completes when the map is loaded
     */
    internal fun waitForLoading(): Future<Boolean> {
        // Without a renderer this completes immediately with false.
        return renderer?.waitForLoading() ?: ReadyFuture(false)
    }

    private fun init(options: MapOptions, attrs: AttributeSet? = null) {
        // The cover sits above the map surface and hides it until the first frame is drawn.
        // onMapReady removes it once waitForRendering completes, whether it succeeds or fails.
        coverView = View(context).also { covers ->
            addView(covers, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // A background from XML wins. Otherwise the default color follows the current night mode.
        // Either way the setters below copy it to the cover, so the cover matches the map
        // background.
        if (attrs == null || !setBackgroundAttributeColor(attrs)) {
            setBackgroundColor(getDefaultBackgoundColor(resources.configuration.getNightMode()))
        }

        surfaceView = when (options.renderMode) {
            MapRenderMode.SURFACE -> MapSurfaceView(context)
            else -> MapTextureView(context)
        }

        addView(surfaceView.view, 0)

        dgisCopyrightView = DGisCopyrightView(context)

        addView(dgisCopyrightView)
        // This must come after addView: the cast to FrameLayout LayoutParams in
        // setCopyrightGravity and updateCopyrightMargins relies on the params that addView
        // assigns.
        setCopyrightGravity(Gravity.BOTTOM or Gravity.END)
        ViewCompat.setOnApplyWindowInsetsListener(dgisCopyrightView, ::onApplyCopyrightWindowInsets)

        // These assignments go through the property setters. No renderer exists yet, so the FPS
        // limits take effect only when onMapReady calls updateRendererFps.
        showApiVersionInCopyrightView = false

        mapOptions = options

        maxFps = options.maxFps

        powerSavingMaxFps = options.powerSavingMaxFps
    }

    private fun initMap() {
        val context = DGis.context()
        val builder = MapBuilder()

        if (mapOptions.sources == null) {
            // The default sources are stored back into the options, so a later initMap after
            // reattaching reuses the same list.
            mapOptions.sources = createDefaultSources(context)
        }
        mapOptions.sources!!.forEach { builder.addSource(it) }

        builder.setDevicePpi(DevicePpi(resources.displayMetrics.densityDpi.toFloat()), DeviceDensity(resources.displayMetrics.density))
        builder.setAttribute("theme", AttributeValue(getThemeName(resources.configuration.getNightMode())))
        builder.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)

        (background as? ColorDrawable)?.let {
            builder.setBackgroundColor(Color(it.color))
        }

        mapOptions.styleFile?.let {
            builder.setStyle(context, it)
        }

        builder.setPosition(mapOptions.position)
        builder.setAttributes(mapOptions.mapAttributes)
        mapOptions.fontIconSizeMultiplier?.let {
            builder.setFontIconSizeMultiplier(it)
        }

        createMapFuture = builder.createMap(context).apply {
            onComplete({ loadedMap ->
                sharedMap = loadedMap
                // sharedMap keeps the loaded map, while this view works on a clone. The clone is
                // closed on detach, and sharedMap is kept for reattaching, getMapAsync and saved
                // state.
                map = loadedMap.clone()
                onMapReady()
            }, { e: Exception ->
                Logger.e("MapView.createMap error:", e)
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true

        if (isInEditMode) {
            return
        }

        // When a shared map exists, from the constructor, restored state or an earlier attach, it
        // is cloned. A valid clone is reused instead of building a new map.
        var loadedMap: Map? = null
        val shared = sharedMap
        if (shared != null) {
            loadedMap = shared.clone()
        }

        if (loadedMap != null && loadedMap.isValid) {
            map = loadedMap
            // The map is already loaded, call onMapReady in the next event loop.
            Handler(Looper.getMainLooper()).post {
                // map could be released while Handler in queue.
                if (map != null) {
                    onMapReady()
                }
            }
        } else {
            initMap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false

        // The pending creation is closed first, before the map and renderer it would feed are torn
        // down.
        createMapFuture?.close()
        createMapFuture = null

        surfaceView.detachFromMap()

        gestureRecognitionManager.detachFromMap()

        interactivityChangedCloseable?.close()
        interactivityChangedCloseable = null

        hideCopyrightChangedCloseable?.close()
        hideCopyrightChangedCloseable = null

        renderer?.close()
        renderer = null

        // This runs after attachedToWindow is cleared but before the surface provider and map are
        // closed, so both are set inactive and hidden before they are released.
        updateMapVisibility()

        surfaceProvider?.close()
        surfaceProvider = null
        map?.close()
        map = null
    }

    /**
     * Get current map
     * @param callback map ready callback.
     *
     * If the map is already available, the callback is posted to the main thread,
     * otherwise it is invoked when the map is ready.
     */
    fun getMapAsync(callback: (Map) -> Unit) {
        // Callbacks always receive the shared map, not this view's clone. They are always run
        // asynchronously: posted when a map exists, otherwise queued until onMapReady runs them
        // once and clears the queue.
        sharedMap?.let {
            Handler(Looper.getMainLooper()).post {
                callback(sharedMap!!)
            }
            return
        }
        readyMapCallbacks.add(callback)
    }

    private var touchEventsObserver: TouchEventsObserver? = null

    /**
     * Installs handler for map touch events, or removes it, if `null` is passed as an argument.
     * @param observer touch events handler
     */
    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        if (touchEventsObserver == observer) {
            return
        }

        touchEventsObserver = observer

        updateTouchEventObserver()
    }

    private val objectTappedCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()

    /**
     * Adds handler for detecting tap on the object
     * @param callback must contain a tap handler
     */
    fun addObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.add(callback)

        updateTouchEventObserver()
    }

    /**
     * Removes handler for detecting tap on the object
     * @param callback must contain the same handler that was added with addObjectTappedCallback
     */
    fun removeObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectTappedCallbacks.remove(callback)

        updateTouchEventObserver()
    }

    private val objectLongTouchCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()

    /**
     * Adds handler for detecting long tap on the object
     * @param callback must contain a long tap handler
     */
    fun addObjectLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectLongTouchCallbacks.add(callback)

        updateTouchEventObserver()
    }

    /**
     * Removes handler for detecting long tap on the object
     * @param callback must contain the same handler that was added with addObjectLongTouchCallback
     */
    fun removeLongTouchCallback(callback: (RenderedObjectInfo) -> Unit) {
        objectLongTouchCallbacks.remove(callback)

        updateTouchEventObserver()
    }

    private fun updateTouchEventObserver() {
        val tappedSubscribers = objectTappedCallbacks.any()
        val longTouchSubscribers = objectLongTouchCallbacks.any()

        // With no object callbacks, the plain observer is installed directly, and null removes it.
        if (!tappedSubscribers && !longTouchSubscribers) {
            // remove
            gestureRecognitionManager.touchEventsObserver = (touchEventsObserver)
            return
        }

        // Once the wrapper below is installed, it differs from touchEventsObserver, so later calls
        // return here. That is harmless because the wrapper reads touchEventsObserver and both
        // callback lists each time an event arrives.
        if (gestureRecognitionManager.touchEventsObserver != null &&
            gestureRecognitionManager.touchEventsObserver != touchEventsObserver) {
            // do not replace custom observer
            return
        }

        gestureRecognitionManager.touchEventsObserver = (object : TouchEventsObserver {
            override fun onTap(point: ScreenPoint) {
                touchEventsObserver?.onTap(point)
                callMapObjectCallbacks(point, objectTappedCallbacks)
            }

            override fun onLongTouch(point: ScreenPoint) {
                touchEventsObserver?.onLongTouch(point)
                callMapObjectCallbacks(point, objectLongTouchCallbacks)
            }

            override fun onDragBegin(data: DragBeginData) {
                touchEventsObserver?.onDragBegin(data)
            }

            override fun onDragMove(point: ScreenPoint) {
                touchEventsObserver?.onDragMove(point)
            }

            override fun onDragEnd() {
                touchEventsObserver?.onDragEnd()
            }
        })

    }

    private fun callMapObjectCallbacks(point: ScreenPoint, callbacks: List<(RenderedObjectInfo) -> Unit>) {
        // Objects are looked up within 2 units of the touch point. No map or no object found means
        // no callback runs.
        map?.getMapObject(point, ScreenDistance(2f))?.onResult {
            if (it == null) {
                return@onResult
            }

            callbacks.forEach { listener ->
                listener(it)
            }
        }
    }

    private var copyrightMargins = Margins()
    private var copyrightInsets = Margins()

    /**
     * Changes copyright view offset
     * @param left left padding
     * @param top top padding
     * @param right right padding
     * @param bottom bottom padding
     */
    fun setCopyrightMargins(left: Int, top: Int, right: Int, bottom: Int) {
        copyrightMargins = Margins(left, top, right, bottom)
        updateCopyrightMargins()
    }

    /**
     * Final margin = system inset + user margin, for example a bottom inset of 48 and a margin of
     * 16 give 64.
     */
    private fun updateCopyrightMargins() {
        val copyrightViewLayoutParams = dgisCopyrightView.layoutParams as LayoutParams
        copyrightViewLayoutParams.setMargins(
            copyrightInsets.left + copyrightMargins.left,
            copyrightInsets.top + copyrightMargins.top,
            copyrightInsets.right + copyrightMargins.right,
            copyrightInsets.bottom + copyrightMargins.bottom
        )

        dgisCopyrightView.layoutParams = copyrightViewLayoutParams
    }

    /**
     * Modifies the gravity of the copyright position inside the view @see [Gravity]
     */
    fun setCopyrightGravity(gravity: Int) {
        // Automatically select text direction.
        dgisCopyrightView.layoutDirection = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.START, Gravity.LEFT -> View.LAYOUT_DIRECTION_RTL
            else -> View.LAYOUT_DIRECTION_LTR
        }
        val layoutParams = dgisCopyrightView.layoutParams as LayoutParams
        layoutParams.gravity = gravity
        // The params are reassigned so the view lays itself out again with the new gravity.
        dgisCopyrightView.layoutParams = layoutParams
    }

    /**
     Sets light and dark themes.
     Updates map style in realtime.
     *
     * @param light light theme
     * @param dark dark theme
     */
    fun setTheme(light: String, dark: String) {
        mapOptions.setTheme(light, dark)
        // update the map right away
        map?.setTheme(getThemeName(resources.configuration.getNightMode()))
    }

    /**
     * Sets theme.
     * Updates map style in realtime.
     *
     * @param name theme
     */
    fun setTheme(name: String) {
        setTheme(name, name)
    }

    private fun getThemeName(isDarkTheme: Boolean): String {
        return if (isDarkTheme)
            mapOptions.darkTheme
        else
            mapOptions.lightTheme
    }

    /**
     * Called on the ON_START lifecycle event.
     * Automatically called by lifecycle @see [LifecycleObserver]
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        activityIsStarted = true
        updateMapVisibility()
    }

    /**
     * Called on the ON_STOP lifecycle event.
     * Automatically called by lifecycle @see [LifecycleObserver]
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        activityIsStarted = false
        updateMapVisibility()
    }

    private fun onMapReady() {
        createMapFuture = null

        // sharedMap and map are both set on every path that reaches here.
        val map = this.map ?: error("there is no map available")

        map.camera.use { camera ->
            if (width > 0 && height > 0) {
                camera.size = ScreenSize(width, height)
            }
        }

        surfaceProvider = MapSurfaceProvider.get(map)

        renderer = MapRenderer.create(map)

        // The FPS limits set before the map existed are applied now.
        updateRendererFps()

        gestureRecognitionManager.attachToMap(map)

        surfaceView.attachToMap(surfaceProvider!!, gestureRecognitionManager)

        updateMapVisibility()

        map.setTheme(getThemeName(resources.configuration.getNightMode()))
        map.setSystemFontIconSizeMultiplier(resources.configuration.fontScale)

        val hideCover = fun () {
            removeView(coverView)
            coverView = null
        }

        interactivityChangedCloseable = map.interactiveChannel.connect { isInteractive ->
            dgisCopyrightView.interactive = isInteractive
        }

        hideCopyrightChangedCloseable = map.hideCopyrightChannel.connect { hideLogo ->
            dgisCopyrightView.hideDgisLogo = hideLogo
        }

        // Queued callbacks receive the shared map, matching getMapAsync.
        val readyMap = sharedMap ?: error("map cannot be returned")
        readyMapCallbacks.forEach { it(readyMap) }
        readyMapCallbacks.clear()

        val renderer = renderer!!
        // The cover is removed even when rendering fails, so it never stays over the map.
        renderer.waitForRendering().onComplete({
            hideCover()
        }, { e: Exception ->
            Logger.e("MapView.waitForRendering error:", e)
            hideCover()
        })
    }

    /**
     * Theme and font scale follow night mode and font scale changes. With no map this does
     * nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        map?.setTheme(getThemeName(newConfig.getNightMode()))
        map?.setSystemFontIconSizeMultiplier(newConfig.fontScale)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state != null) {
            // Only the map id goes into the parcel. The map comes back only within the same
            // process, and only while the registered map is still alive and valid.
            val savedState = state as SavedState
            super.onRestoreInstanceState(savedState.superState)
            // An existing shared map, such as one passed to the constructor, is not replaced.
            if (sharedMap == null) {
                sharedMap = savedState.map
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        updateMapVisibility()
    }

    private fun onApplyCopyrightWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Apply system window insets on the selected sides so that the copyright label stays visible.
        val insetsSides = mapOptions.copyrightInsetsSides ?: CopyrightInsetsSide.all()
        if ((insetsSides and CopyrightInsetsSide.all()) != 0) {
            if ((insetsSides and CopyrightInsetsSide.LEFT.value) != 0) {
                copyrightInsets.left = insets.systemWindowInsetLeft
            }
            if ((insetsSides and CopyrightInsetsSide.TOP.value) != 0) {
                copyrightInsets.top = insets.systemWindowInsetTop
            }
            if ((insetsSides and CopyrightInsetsSide.RIGHT.value) != 0) {
                copyrightInsets.right = insets.systemWindowInsetRight
            }
            if ((insetsSides and CopyrightInsetsSide.BOTTOM.value) != 0) {
                copyrightInsets.bottom = insets.systemWindowInsetBottom
            }
            updateCopyrightMargins()
        }
        // The insets are returned as received, so other views still see them.
        return insets
    }

    /**
     * Take snapshot of current frame
     * @param copyrightPosition position of DGis logo alignment to [ImageData]
     * @return future with the snapshot image
     */
    fun takeSnapshot(copyrightPosition: Alignment = Alignment.BOTTOM_RIGHT): Future<ImageData> {
        val renderer = renderer
            ?: error("DGis MapRenderer must be ready")

        return renderer.takeSnapshot(copyrightPosition)
    }

    /**
     * Use default touch recognition engine
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionManager.useDefaultGestureRecognitionEngine()
    }

    /**
     * Use custom touch recognition engine
     */
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionManager.useCustomGestureRecognitionEngine(customGestureRecognitionEngine)
    }

    private fun updateRendererFps() {
        // Both limits are passed together on every change. A null limit is passed through as is.
        renderer?.setMaxFps(maxFps, powerSavingMaxFps)
    }

    // The map is rendered only while the activity is started and the view is attached and visible.
    private fun updateMapVisibility() {
        // activityIsStarted starts as true, so the map renders even when the view was never
        // registered as a lifecycle observer.
        val isVisible = activityIsStarted && attachedToWindow && visibility == View.VISIBLE
        surfaceProvider?.setActive(isVisible)
        map?.mapVisibilityState = if (isVisible) MapVisibilityState.VISIBLE else MapVisibilityState.HIDDEN
    }

    private var map: Map? = null
    private var surfaceProvider: MapSurfaceProvider? = null
    private lateinit var surfaceView: MapViewImpl
    private lateinit var dgisCopyrightView: DGisCopyrightView
    private var renderer: MapRenderer? = null
    private val readyMapCallbacks = mutableListOf<(Map) -> Unit>()
    private var activityIsStarted: Boolean = true
    private var attachedToWindow: Boolean = false
    private var gestureRecognitionManager = MapGestureRecognitionManager()
    private var sharedMap: Map? = null
    private var interactivityChangedCloseable: AutoCloseable? = null
    private var hideCopyrightChangedCloseable: AutoCloseable? = null
    private var createMapFuture: Future<Map>? = null

    private data class Margins(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)

    private class SavedState : BaseSavedState {
        private var mapId = MapId(0)

        /**
         * MapView instance state constructor.
         *
         * @param mapView Reference to a map widget.
         * @param superState Automatically passed from MapView.onSaveInstanceState.
         */
        internal constructor(mapView: MapView, superState: Parcelable?) : super(superState) {
            val map = mapView.map
            if (map != null) {
                val sharedMap = mapView.sharedMap
                if (sharedMap != null) {
                    // The key is the id of this view's own map, but the stored reference is the
                    // shared map it was cloned from.
                    mapId = map.id
                    maps[mapId] = WeakReference(sharedMap)
                }
            }
        }

        val map: Map?
            get() {
                val reference = maps[mapId]?.get()
                // The result is null once the map is collected or no longer valid.
                return if (reference?.isValid == true) reference else null
            }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(mapId.value)
        }

        /**
         * MapView instance state reader.
         *
         * @param parcel Saved state.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            mapId = MapId(parcel.readInt())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Only weak references are kept, so this registry never keeps a map alive.
             */
            private val maps = mutableMapOf<MapId, WeakReference<Map>>()
        }
    }
}
