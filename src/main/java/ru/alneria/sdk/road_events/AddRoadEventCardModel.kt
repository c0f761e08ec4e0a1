/*
 * Holds the state of a form for reporting a road event: its type, lane set, description and a
 * screen position for the marker. Each value is exposed as a read-only channel, while the handler
 * methods write the private mutable ones. On send, the model reads the camera's point, submits the
 * event through sendEvent and pushes the awaited result to resultChannel. The camera and its
 * subscriptions are kept in closeables, so close must be called to release them and cancel pending
 * sends.
 */
package ru.alneria.sdk.road_events

import java.util.EnumSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.alneria.sdk.Channel
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.await
import ru.alneria.sdk.map
import ru.alneria.sdk.mapChannels
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.platform.DirectUiThreadExecutor

class AddRoadEventCardModel(
    private val roadEventManager: RoadEventManager,
    private val map: Map
) : AutoCloseable {

    private val _eventTypeChannel = MutableStatefulChannel(RoadEventType.ACCIDENT)
    val eventTypeChannel: StatefulChannel<RoadEventType> = _eventTypeChannel

    private val _lanesChannel = MutableStatefulChannel(EnumSet.noneOf(Lane::class.java))
    val lanesChannel: StatefulChannel<EnumSet<Lane>> = _lanesChannel

    /**
     * Lanes can be chosen only for accidents, road works and other events. Changing the type does
     * not clear lanesChannel.
     */
    val canSelectLanesChannel: StatefulChannel<Boolean> = eventTypeChannel.map {
        it == RoadEventType.ACCIDENT ||
        it == RoadEventType.ROAD_WORKS ||
        it == RoadEventType.OTHER
    }

    private val _descriptionChannel = MutableStatefulChannel("")
    val descriptionChannel: StatefulChannel<String> = _descriptionChannel

    private val _markerPositionChannel = MutableStatefulChannel(ScreenPoint(0f, 0f))
    val markerPositionChannel: StatefulChannel<ScreenPoint> = _markerPositionChannel

    /**
     * Comments, other events and road restrictions need a non-empty description; every other type
     * can be sent at once.
     */
    val canSendChannel: StatefulChannel<Boolean> = mapChannels(eventTypeChannel, descriptionChannel) { eventType, description ->
        when (eventType) {
            RoadEventType.COMMENT,
            RoadEventType.OTHER,
            RoadEventType.ROAD_RESTRICTION -> description.isNotEmpty()
            else -> true
        }
    }

    private val _resultChannel = MutableChannel<AddEventResult>()
    val resultChannel: Channel<AddEventResult> = _resultChannel

    private val coroutineScope = MainScope()

    fun onEventTypeClicked(type: RoadEventType) {
        _eventTypeChannel.value = type
    }

    fun onLaneClicked(lane: Lane) {
        val oldLanes = _lanesChannel.value

        // Works on a copy so that the set published earlier is never changed in place for anyone
        // still holding it.
        val newLanes = oldLanes.clone()
        if (oldLanes.contains(lane)) {
            newLanes.remove(lane)
        } else {
            newLanes.add(lane)
        }
        _lanesChannel.value = newLanes
    }

    fun onDescriptionEntered(description: String) {
        _descriptionChannel.value = description
    }

    fun onSendClicked() {
        // The form values are read inside the coroutine, and cancelling the scope drops any result
        // that has not been sent yet.
        coroutineScope.launch {
            // use closes this camera object after its point has been read.
            val point = map.camera.use {
                it.position.point
            }
            val future = sendEvent(
                roadEventManager,
                eventTypeChannel.value,
                point,
                lanesChannel.value,
                descriptionChannel.value
            )
            _resultChannel.send(future.await())
        }
    }

    /**
     * Maps the camera's relative position point to pixels inside the padded area, where 0 is the
     * left or top padding edge and 1 is the right or bottom one. Example: width 1000, left 100,
     * right 200 and x 0.5 give lerp(100, 800, 0.5) = 450.
     */
    private fun updateMarkerPosition(screenSize: ScreenSize, positionPoint: CameraPositionPoint, padding: Padding) {
        fun lerp(a: Float, b: Float, t: Float): Float {
            return a + (b - a) * t
        }

        val leftPadding = padding.left
        val rightPadding = screenSize.width - padding.right
        val topPadding = padding.top
        val bottomPadding = screenSize.height - padding.bottom

        val x = lerp(leftPadding.toFloat(), rightPadding.toFloat(), positionPoint.x)
        val y = lerp(topPadding.toFloat(), bottomPadding.toFloat(), positionPoint.y)

        _markerPositionChannel.value = ScreenPoint(x, y)
    }

    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    /**
     * Each subscription recomputes the marker from its changed value plus the camera's current
     * other two values. The marker stays at (0, 0) until one of them delivers a value.
     */
    init {
        map.camera.also {
            closeables.add(it)

            closeables.add(
                it.sizeChannel.connect(DirectUiThreadExecutor) { screenSize ->
                    updateMarkerPosition(screenSize, it.positionPoint, it.padding)
                }
            )

            closeables.add(
                it.paddingChannel.connect(DirectUiThreadExecutor) { padding ->
                    updateMarkerPosition(it.size, it.positionPoint, padding)
                }
            )

            closeables.add(
                it.positionPointChannel.connect(DirectUiThreadExecutor) { positionPoint ->
                    updateMarkerPosition(it.size, positionPoint, it.padding)
                }
            )
        }
    }

    /**
     * Cancelling first stops pending sends from posting results. Every closeable, including the
     * camera, is then closed, and the list is emptied so that a second close closes nothing again.
     */
    override fun close() {
        coroutineScope.cancel()
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
