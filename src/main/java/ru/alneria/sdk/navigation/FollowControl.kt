/*
 * Provides a map button that switches the camera to follow the user's position, and hides the
 * button while that following is active. attachToMap binds the click to FOLLOW_BEHAVIOUR and
 * listens for camera behaviour changes to set fade and activated state. detachFromMap drops the
 * click handler and closes the camera and the subscription.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import ru.alneria.sdk.R
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.FollowBearing
import ru.alneria.sdk.map.FollowPosition
import ru.alneria.sdk.map.FollowTilt
import ru.alneria.sdk.map.FollowZoom
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Следование за пользователем.
 */
internal class FollowControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {
    companion object {
        /**
         * The listener compares only the position part of this behaviour to decide whether
         * following is active.
         */
        internal val FOLLOW_BEHAVIOUR = CameraBehaviour(
            FollowPosition(
                bearing = FollowBearing.SATELLITE,
                tilt = FollowTilt.OFF,
                zoom = FollowZoom.ON,
            ),
        )
    }

    private val closeables = mutableListOf<AutoCloseable>()
    private val control: ImageButton
    private val fadeAnimator: FadeAnimator

    init {
        inflate(context, R.layout.dgis_navigator_follow_control, this)

        // The cast throws if the first child of the inflated layout is not an ImageButton.
        control =
            (getChildAt(0) as ImageButton).apply {
                if (!isInEditMode) {
                    // Stays invisible at runtime until the first behaviour event; the editor
                    // preview keeps it shown.
                    visibility = View.INVISIBLE
                }
            }
        fadeAnimator = FadeAnimator(view = control)
    }

    /**
     * Подключить контрол к карте.
     * @param map Карта к которой подключаем.
     */
    override fun attachToMap(map: Map) {
        val camera = map.camera
        control.setOnClickListener { camera.setBehaviour(FOLLOW_BEHAVIOUR) }

        // The camera itself is closed on detach together with the subscription.
        closeables.add(camera)
        closeables.add(
            camera.behaviourChannel.connect {
                // Any behaviour with an equal position counts as following, whatever else differs.
                val follow = (it.newBehaviour.position == FOLLOW_BEHAVIOUR.position)
                // Hidden while following; the activated state is set so drawables can reflect it.
                fadeAnimator.visible = !follow
                control.isActivated = follow
            },
        )
    }

    /**
     * Отключить контрол от карты.
     * @param map Карта от которой отключаем.
     */
    override fun detachFromMap(map: Map) {
        control.setOnClickListener(null)
        closeables.forEach(AutoCloseable::close)
        closeables.clear()
    }
}
