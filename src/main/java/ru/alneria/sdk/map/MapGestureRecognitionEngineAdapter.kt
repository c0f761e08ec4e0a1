/*
 * Base for engine adapters: setMapEventSender throws RuntimeException, while the observer hook
 * does nothing and gestureManager returns null unless overridden.
 */
package ru.alneria.sdk.map

abstract class MapGestureRecognitionEngineAdapter: MapGestureRecognitionEngine {
    override fun setMapEventSender(mapEventSender: MapEventSender) {
        throw RuntimeException("MapGestureRecognitionEngineAdapter.setMapEventSender should never be called")
    }
    
    open fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {}
    
    open fun gestureManager(): GestureManager? = null
}
