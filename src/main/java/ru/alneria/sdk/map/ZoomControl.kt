/*
 * Shows two zoom buttons over a map and links them to a native-backed zoom model. attachToMap
 * creates the model and then wires each button both ways: the model's enabled channel sets the
 * button's enabled flag, and touch events report press and release back to the model. attachButton
 * relies on attachToMap having set the model first. detachFromMap removes the touch listeners,
 * closes the channel subscriptions and then closes the model.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton

import ru.alneria.sdk.R

/**
 * Контрол зума
 */
public class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {

    private var model: ZoomControlModel? = null
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        FrameLayout.inflate(context, R.layout.dgis_zoom_control, this)
    }

    override fun attachToMap(map: Map) {
        model = ZoomControlModel(map)

        attachButton(R.id.dgis_zoom_in, ZoomControlButton.ZOOM_IN)
        attachButton(R.id.dgis_zoom_out, ZoomControlButton.ZOOM_OUT)
    }

    private fun attachButton(id: Int, button: ZoomControlButton) {
        val model = this.model!!
        val view = findViewById<ImageButton>(id)
        closeables.add(
            model.isEnabled(button).connect { enabled ->
                view.isEnabled = enabled
                // Releasing the press when the button turns disabled keeps the model from holding
                // a press that began before the button was disabled.
                if (!enabled) {
                    // при отключении кнопки сбрасываем состояние нажатия
                    model.setPressed(button, false)
                }
            }
        )
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)

            }
            // Returning false leaves the event unconsumed, so the ImageButton still handles the
            // touch itself.
            false
        }
    }

    override fun detachFromMap(map: Map) {
        findViewById<ImageButton>(R.id.dgis_zoom_in).setOnTouchListener(null)
        findViewById<ImageButton>(R.id.dgis_zoom_out).setOnTouchListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
        model?.close()
    }

}
