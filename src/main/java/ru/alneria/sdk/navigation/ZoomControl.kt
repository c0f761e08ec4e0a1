/*
 * Map control with zoom-in and zoom-out buttons whose enabled and pressed states are linked to a
 * ZoomControlModel built for the attached map. attachToMap creates the model and the enabled-state
 * subscriptions and stores each of them as an AutoCloseable. detachFromMap drops the touch
 * listeners and then closes and clears those resources, so attach and detach calls are meant to
 * alternate.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    /**
     * Holds everything opened in attachToMap; it is closed and emptied on detach so that a later
     * attach starts from nothing.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    private val zoomInButton: View
    private val zoomOutButton: View

    init {
        inflate(context, R.layout.dgis_navigator_zoom_control, this)
        // Clips the buttons to the inflated root's outline.
        getChildAt(0).clipToOutline = true

        zoomInButton = findViewById(R.id.dgisNavigatorZoomInButton)
        zoomOutButton = findViewById(R.id.dgisNavigatorZoomOutButton)
    }

    override fun attachToMap(map: Map) {
        val model = ZoomControlModel(map)
        closeables += model

        fun attachButton(
            view: View,
            button: ZoomControlButton,
        ) {
            closeables += model.isEnabled(button).connect { enabled ->
                view.isEnabled = enabled
                // Clears the press when a button becomes disabled, so a held press does not
                // outlive the button.
                if (!enabled) {
                    model.setPressed(button, false)
                }
            }
            view.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                    MotionEvent.ACTION_UP -> model.setPressed(button, false)
                    MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                false
            }
        }

        attachButton(zoomInButton, ZoomControlButton.ZOOM_IN)
        attachButton(zoomOutButton, ZoomControlButton.ZOOM_OUT)
    }

    override fun detachFromMap(map: Map) {
        zoomInButton.setOnTouchListener(null)
        zoomOutButton.setOnTouchListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
