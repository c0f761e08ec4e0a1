package ru.alneria.sdk.road_events

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Every method here is native and works on the object behind the pointer kept by NativeObject.
 * Each create call returns a Future rather than waiting for the result.
 */
public class RoadEventManager : NativeObject {
    /**
     * Creates an instance of the RoadEventManager.
     * @param context The SDK runtime context.
     */
    public constructor(context: Context) : super(_constructor(context))

    /** @suppress */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * Creates a comment event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param description Comment text.
     */
    public external fun createComment(location: GeoPoint, description: String): Future<AddEventResult>

    /**
     * Creates a road restriction event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param description Comment text.
     */
    public external fun createRoadRestriction(
        location: GeoPoint,
        description: String
    ): Future<AddEventResult>

    /**
     * Creates a SpeedCamera event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param description Comment text.
     */
    public external fun createCamera(
        location: GeoPoint,
        description: String
    ): Future<AddEventResult>

    /**
     * Creates a Accident event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param lanes Lanes of the event location.
     * @param description Comment text.
     */
    public external fun createAccident(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    /**
     * Creates a RoadWorks event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param lanes Lanes of the event location.
     * @param description Comment text.
     */
    public external fun createRoadWorks(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    /**
     * Creates an "Other" category event instance.
     *
     * @param location Coordinates of the event location on the map.
     * @param lanes Lanes of the event location.
     * @param description Comment text.
     */
    public external fun createOther(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    /**
     * _constructor is static because it has to run inside the super(...) call, before the instance
     * exists. It returns the new native pointer.
     */
    public companion object {
        // @JvmStatic puts the native method on RoadEventManager itself instead of the Companion
        // class, which is the class the JNI binding uses.
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
