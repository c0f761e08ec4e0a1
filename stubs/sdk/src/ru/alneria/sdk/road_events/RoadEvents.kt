// Stand-in for the SDK's missing road-event types: handles to engine-side events and actions, enums, the card's button models, and sending a new event.
package ru.alneria.sdk.road_events

import android.content.Context
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.Future
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.coordinates.GeoPoint

enum class RoadEventType { ACCIDENT, ROAD_WORKS, CAMERA, COMMENT, ROAD_RESTRICTION, OTHER }
enum class Lane { LEFT, CENTER, RIGHT }
enum class AddEventError
enum class ActionResult

data class AuthorInfo(val name: String)

class RoadEventPhoto(nativePtr: Long) : NativeObject(nativePtr) {
    external fun previewUrl(size: ScreenSize): String?
}

class RoadEventAction(nativePtr: Long) : NativeObject(nativePtr)

class RoadEvent(nativePtr: Long) : NativeObject(nativePtr) {
    val name: String get() = _name()
    val description: String? get() = _description()
    val lanes: EnumSet<Lane> get() = _lanes()
    val schedule: Schedule? get() = _schedule()
    val timestamp: TimePoint? get() = _timestamp()
    val author: AuthorInfo get() = _author()
    val remover: RoadEventAction? get() = _remover()
    val availableActions: List<RoadEventAction> get() = _availableActions()
    external fun photos(): Future<List<RoadEventPhoto>>
    private external fun _name(): String
    private external fun _description(): String?
    private external fun _lanes(): EnumSet<Lane>
    private external fun _schedule(): Schedule?
    private external fun _timestamp(): TimePoint?
    private external fun _author(): AuthorInfo
    private external fun _remover(): RoadEventAction?
    private external fun _availableActions(): List<RoadEventAction>
}

interface RoadEventActionButtonModel

class RemoveRoadEventActionButtonModel(
    context: Context, remover: RoadEventAction, scope: CoroutineScope, completed: MutableChannel<ActionResult>
) : RoadEventActionButtonModel

class RoadEventActionButtonModelImpl(
    action: RoadEventAction, scope: CoroutineScope, completed: MutableChannel<Pair<RoadEventAction, ActionResult>>
) : RoadEventActionButtonModel

/** Creates the event of [type] through the manager; lanes go only to the types that have them. */
internal fun sendEvent(
    manager: RoadEventManager, type: RoadEventType, location: GeoPoint, lanes: EnumSet<Lane>, description: String
): Future<AddEventResult> = when (type) {
    RoadEventType.ACCIDENT -> manager.createAccident(location, lanes, description)
    RoadEventType.ROAD_WORKS -> manager.createRoadWorks(location, lanes, description)
    RoadEventType.OTHER -> manager.createOther(location, lanes, description)
    RoadEventType.CAMERA -> manager.createCamera(location, description)
    RoadEventType.COMMENT -> manager.createComment(location, description)
    RoadEventType.ROAD_RESTRICTION -> manager.createRoadRestriction(location, description)
}
