/*
 * Owns the gesture recognition engine for one attached map. Each use…Engine method stores an
 * initializer closure and runs it only if a map is attached, so calls made before attachToMap just
 * record the choice. Every initializer closes the previous engine before building a new one.
 * attachToMap subscribes to device PPI changes, and detachFromMap clears the map, closes that
 * subscription and closes the engine.
 */
package ru.alneria.sdk.map

import kotlin.use

class MapGestureRecognitionManager {
    private var map: Map? = null
    private var connection: AutoCloseable? = null

    /**
     * Starts with the platform recognizer, so attaching a map without choosing an engine still
     * builds one.
     */
    private var gestureRecognitionEngineInitializer: (Map) -> Unit = makeDefaultEngineInitializer()

    val gestureManager: GestureManager?
        get() = gestureRecognitionEngine?.gestureManager()

    var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null
        private set

    var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            // Clears recognition state before swapping observers on a live engine; with no engine
            // the value waits in the field, and only the default initializer reads it.
            gestureRecognitionEngine?.let {
                it.resetRecognitionState()
                it.setTouchEventsObserver(value)
            }
        }

    /**
     * Интегрирует операционную системно-зависимую реализацию распознавания жестов.
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }

    /**
     * Интегрирует обработку событий жестов на основе события от пользовательского адаптера
     * [customGestureRecognitionEngine], привязанного к движку `map`.
     *
     * @param customGestureRecognitionEngine адаптер, обеспечивающий обработку событий жестов
     */
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionEngineInitializer = makeCustomEngineInitializer(customGestureRecognitionEngine)
        initializeGestureRecognitionEngine()
    }

    fun attachToMap(map: Map) {
        this.map = map
        // The handle is kept so detachFromMap can close it; the callback reaches whichever engine
        // is current when PPI changes.
        this.connection = map.camera.use {
            it.devicePpiChannel.connect { devicePpi ->
                gestureRecognitionEngine?.onDevicePpiChanged(devicePpi)
            }
        }
        initializeGestureRecognitionEngine()
    }

    fun detachFromMap() {
        map = null
        connection?.close()
        closeEngine()
    }

    private fun closeEngine() {
        gestureRecognitionEngine?.close()
        gestureRecognitionEngine = null
    }

    private fun makeDefaultEngineInitializer(): (Map) -> Unit {
        return { map ->
            closeEngine()

            val engine = DefaultMapGestureRecognitionEngineAdapter(MapGestureRecognizer(map)).also {
                it.setTouchEventsObserver(touchEventsObserver)
                // Seeds the new engine with the camera's current PPI instead of waiting for a
                // change notification.
                map.camera.use { camera -> it.onDevicePpiChanged(camera.devicePpi) }
            }

            gestureRecognitionEngine = engine
        }
    }

    private fun makeCustomEngineInitializer(customGestureRecognitionEngine: MapGestureRecognitionEngine): (Map) -> Unit {
        return { map ->
            closeEngine()
            val engine = CustomGestureRecognitionEngineAdapter(
                MapEventProcessor(map),
                customGestureRecognitionEngine
            ).also { it ->
                map.camera.use { camera -> it.onDevicePpiChanged(camera.devicePpi) }
            }

            gestureRecognitionEngine = engine
        }
    }

    private fun initializeGestureRecognitionEngine() {
        map?.let { mapValue ->
            gestureRecognitionEngineInitializer(mapValue)
        }
    }
}
