// Stand-in for the SDK's missing map view parts: the render surface views and the gesture-engine contracts between the view and the engine.
package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import ru.alneria.sdk.ScreenSize

/** Observer of touches the map recognised. */
interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {}
    fun onLongTouch(point: ScreenPoint) {}
    fun onDragBegin(data: DragBeginData) {}
    fun onDragMove(point: ScreenPoint) {}
    fun onDragEnd() {}
}

/** Sends recognised map events to the map. */
interface MapEventSender {
    fun sendEvent(event: Event)
}

/** A gesture recognition engine: turns touches into map events. */
interface MapGestureRecognitionEngine : AutoCloseable {
    fun processMotionEvent(event: MotionEvent): Boolean
    fun resetRecognitionState()
    fun onDevicePpiChanged(devicePpi: DevicePpi)
    fun setMapEventSender(mapEventSender: MapEventSender)
}

class MapEventProcessor(private val map: Map) : MapEventSender {
    override fun sendEvent(event: Event) = map.processEvent(event)
}

/** Runs a user's engine, with its events going to the map. */
internal class CustomGestureRecognitionEngineAdapter(
    processor: MapEventProcessor,
    private val engine: MapGestureRecognitionEngine,
) : MapGestureRecognitionEngineAdapter() {
    init { engine.setMapEventSender(processor) }
    override fun processMotionEvent(event: MotionEvent) = engine.processMotionEvent(event)
    override fun resetRecognitionState() = engine.resetRecognitionState()
    override fun onDevicePpiChanged(devicePpi: DevicePpi) = engine.onDevicePpiChanged(devicePpi)
    override fun close() = engine.close()
}

internal enum class TouchPointState { PRESSED, MOVED, RELEASED }

internal fun getTouchPointState(event: MotionEvent, index: Int): TouchPointState = when (event.actionMasked) {
    MotionEvent.ACTION_DOWN -> TouchPointState.PRESSED
    MotionEvent.ACTION_UP -> TouchPointState.RELEASED
    MotionEvent.ACTION_POINTER_DOWN -> if (event.actionIndex == index) TouchPointState.PRESSED else TouchPointState.MOVED
    MotionEvent.ACTION_POINTER_UP -> if (event.actionIndex == index) TouchPointState.RELEASED else TouchPointState.MOVED
    else -> TouchPointState.MOVED
}

/** The view the map is rendered into. */
internal interface MapViewImpl {
    val view: View
    fun attachToMap(surfaceProvider: MapSurfaceProvider, gestureRecognitionManager: MapGestureRecognitionManager)
    fun detachFromMap()
}

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class MapSurfaceView(context: Context) : SurfaceView(context), MapViewImpl, SurfaceHolder.Callback {
    private var provider: MapSurfaceProvider? = null
    private var gestures: MapGestureRecognitionManager? = null
    override val view: View get() = this

    init { holder.addCallback(this) }

    override fun attachToMap(surfaceProvider: MapSurfaceProvider, gestureRecognitionManager: MapGestureRecognitionManager) {
        provider = surfaceProvider
        gestures = gestureRecognitionManager
        if (holder.surface?.isValid == true) surfaceProvider.setSurface(holder.surface, ScreenSize(width, height))
    }

    override fun detachFromMap() {
        provider?.destroySurface()
        provider = null
        gestures = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        provider?.setSurface(holder.surface, ScreenSize(width, height))
    }
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        provider?.destroySurface()
    }
    override fun onTouchEvent(event: MotionEvent) = gestures?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
}

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class MapTextureView(context: Context) : TextureView(context), MapViewImpl, TextureView.SurfaceTextureListener {
    private var provider: MapSurfaceProvider? = null
    private var gestures: MapGestureRecognitionManager? = null
    private var surface: Surface? = null
    override val view: View get() = this

    init { surfaceTextureListener = this }

    override fun attachToMap(surfaceProvider: MapSurfaceProvider, gestureRecognitionManager: MapGestureRecognitionManager) {
        provider = surfaceProvider
        gestures = gestureRecognitionManager
        surface?.let { surfaceProvider.setSurface(it, ScreenSize(width, height)) }
    }

    override fun detachFromMap() {
        provider?.destroySurface()
        provider = null
        gestures = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { provider?.setSurface(it, ScreenSize(width, height)) }
    }
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        provider?.resizeSurface(ScreenSize(width, height))
    }
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        provider?.destroySurface()
        surface?.release()
        surface = null
        return true
    }
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    override fun onTouchEvent(event: MotionEvent) = gestures?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
}
