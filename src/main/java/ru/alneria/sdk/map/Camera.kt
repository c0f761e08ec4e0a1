package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.StatefulChannel

/**
 * Represents the main camera object.
 * Controls position, preferred angles, and a camera movement.
 */
public class Camera(nativePtr: Long) : ru.alneria.sdk.map.BaseCamera(nativePtr) {
    /**
     * Starts a motion channel event.
     * The event passes a [CameraAnimatedMoveReason] as its parameter.
     */
    public val animatedMoveStarted: ru.alneria.sdk.Channel<ru.alneria.sdk.map.CameraAnimatedMoveReason>
        get() = _animatedMoveStarted()

    /**
     * Finishes a motion channel event.
     * The event passes the  [CameraAnimatedMoveResult]  as its parameter.
     */
    public val animatedMoveFinished: ru.alneria.sdk.Channel<ru.alneria.sdk.map.CameraAnimatedMoveResult>
        get() = _animatedMoveFinished()

    /**
     * Returns the camera's state channel.
     * This channel provides calculated camera states.
     * The updates are sent on every change of the camera's state.
     *
     * @return state channel
     */
    public val stateChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.CameraState>
        get() = _stateChannel()

    /**
     * The camera's state.
     */
    public val state: ru.alneria.sdk.map.CameraState
        get() = _state()

    /**
     * Returns the camera's behavior channel.
     * This channel provides notifications about camera behavior changes.
     * The updates are sent whenever a camera behavior type has been changed.
     *
     * @return behavior channel
     */
    public val behaviourChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.CameraBehaviourChange>
        get() = _behaviourChannel()

    /**
     * The camera's behavior descriptor and basic view parameters.
     */
    public val behaviour: ru.alneria.sdk.map.CameraBehaviourChange
        get() = _behaviour()

    /**
     * This is a plain Channel rather than a StatefulChannel, and there is no matching property.
     * Move results arrive only as events, or through the Future that move returns.
     */
    private external fun _animatedMoveFinished(): Channel<CameraAnimatedMoveResult>

    /**
     * Start reasons are likewise delivered only as events, with no current value to read.
     */
    private external fun _animatedMoveStarted(): Channel<CameraAnimatedMoveReason>

    /**
     * Reads return a CameraBehaviourChange, while writes go through setBehaviour with a
     * CameraBehaviour. The read type and the write type differ, so there is no property setter.
     */
    private external fun _behaviour(): CameraBehaviourChange

    private external fun _behaviourChannel(): StatefulChannel<CameraBehaviourChange>

    /**
     * State is read-only here. It is updated by moves and behaviour changes, and can be followed
     * on stateChannel.
     */
    private external fun _state(): CameraState

    private external fun _stateChannel(): StatefulChannel<CameraState>

    /**
     * Adds a follow controller to the camera.
     *
     * @param followController controller to add.
     */
    public external fun addFollowController(followController: ru.alneria.sdk.map.FollowController)

    /**
     * Moves the camera using the given move controller.
     *
     * @param moveController controller of the camera movement.
     */
    public external fun move(moveController: ru.alneria.sdk.map.CameraMoveController): Future<ru.alneria.sdk.map.CameraAnimatedMoveResult>

    /**
     * Moves the camera to a new position [ru.alneria.sdk.map.CameraPosition]
     * as predetermined animation with changes in zoom position and position
     *
     * The position includes: point on the map, the map zoom, tilt angle, and direction of the view.
     *
     * @param position zoom map the descriptor.
     * @param time duration map zoom change.
     * @param animationType type of the zoom map change.
     */
    public external fun move(position: ru.alneria.sdk.map.CameraPosition, time: Duration = Duration.ofMilliseconds(300L), animationType: ru.alneria.sdk.map.CameraAnimationType = ru.alneria.sdk.map.CameraAnimationType.DEFAULT): Future<ru.alneria.sdk.map.CameraAnimatedMoveResult>

    /**
     * Processes acceleration of camera movements and subsequent stopping after the touch has ended.
     */
    public external fun processMovementAndStop()

    /**
     * Removes a custom subscription controller.
     */
    public external fun removeCustomFollowController()

    /**
     * Removes a subscription controller.
     *
     * @param followController subscription controller.
     */
    public external fun removeFollowController(followController: ru.alneria.sdk.map.FollowController)

    /**
     * Sets the camera's behavior descriptor and basic view parameters.
     *
     * @param behaviour camera behavior descriptor.
     */
    public external fun setBehaviour(behaviour: ru.alneria.sdk.map.CameraBehaviour)

    /**
     * Subscribes to the custom subscription controller.
     *
     * @param followController subscription controller.
     */
    public external fun setCustomFollowController(followController: ru.alneria.sdk.map.CustomFollowController)

    /**
     * Empty, but lets extension functions be declared on Camera.Companion.
     */
    public companion object
}
