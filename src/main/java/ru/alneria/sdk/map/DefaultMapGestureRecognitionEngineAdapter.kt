/*
 * Feeds Android touch input into a MapGestureRecognizer and passes the recognizer's tap,
 * long-touch and drag signals on to one TouchEventsObserver. For each MotionEvent, every pointer
 * is added as a touch point, and then the recognizer processes the whole batch at the event time.
 * Signal subscriptions are kept as closeable connections. They are closed when the observer is
 * replaced and when the adapter is closed. A flag tracks whether a drag is under way, so a reset
 * cancels the recognizer only mid-drag.
 */
package ru.alneria.sdk.map

import android.view.MotionEvent

internal class DefaultMapGestureRecognitionEngineAdapter(
    private val recognizer: MapGestureRecognizer,
) : MapGestureRecognitionEngineAdapter() {

    private var touchEventsObserver: TouchEventsObserver? = null
    /**
     * Holds the handles returned by connect, and closing a handle detaches that subscription.
     */
    private val connections: MutableList<AutoCloseable> = mutableListOf()

    /**
     * Set true by dragBegin and false by dragEnd or by a reset.
     */
    private var processDragEvent = false

    override fun processMotionEvent(event: MotionEvent): Boolean {
        // A cancelled gesture discards the recognizer's state without adding touch points, and
        // returning false reports the event as not handled.
        if (event.action == MotionEvent.ACTION_CANCEL) {
            recognizer.cancel()
            return false
        }

        for (index in 0 until event.pointerCount) {
            val pointerId = event.getPointerId(index)
            // The state is passed as its enum ordinal, not as the enum value.
            val touchPointState = getTouchPointState(event, index).ordinal
            recognizer.addTouchPoint(pointerId, touchPointState, event.getX(index), event.getY(index))
        }

        return recognizer.processTouchEvent(event.eventTime)
    }

    override fun resetRecognitionState() {
        // When no drag has begun, the reset leaves the recognizer untouched.
        if (processDragEvent) {
            recognizer.cancel()
            processDragEvent = false
        }
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) {
        recognizer.onDevicePpiChanged(devicePpi)
    }

    override fun close() {
        clearConnections()
        recognizer.close()
    }

    override fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // The old subscriptions are closed first so the previous observer stops receiving signals,
        // and a null observer simply ends up unsubscribed.
        clearConnections()

        touchEventsObserver?.let {
            connections.addAll(
                listOf(
                    recognizer.tap.connect { point ->
                        touchEventsObserver.onTap(point)
                    },
                    recognizer.longTouch.connect { point ->
                        touchEventsObserver.onLongTouch(point)
                    },
                    recognizer.dragBegin.connect { dragBeginData ->
                        processDragEvent = true
                        touchEventsObserver.onDragBegin(dragBeginData)
                    },
                    recognizer.dragMove.connect { point ->
                        touchEventsObserver.onDragMove(point)
                    },
                    recognizer.dragEnd.connect {
                        processDragEvent = false
                        touchEventsObserver.onDragEnd()
                    }
                )
            )
        }

        this.touchEventsObserver = touchEventsObserver
    }

    override fun gestureManager(): GestureManager = recognizer.gestureManager

    private fun clearConnections() {
        connections.forEach {
            it.close()
        }
        connections.clear()
    }
}
