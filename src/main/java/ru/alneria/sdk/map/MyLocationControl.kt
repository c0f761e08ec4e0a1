/*
 * A map control view that inflates a layout with one image button and, once attached to a map,
 * binds that button to a MyLocationControlModel. attachToMap subscribes to the model's enabled and
 * follow-state channels to set the button's enabled flag, icon and tint, and sends clicks to the
 * model. detachFromMap removes the click listener and closes and clears every handle that attach
 * collected.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import ru.alneria.sdk.R

class MyLocationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MapControl(context, attrs, defStyle) {
    /**
     * Holds the model and both channel subscriptions from the latest attach, so detach can release
     * them all.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    init {
        FrameLayout.inflate(context, R.layout.dgis_my_location_control, this)
    }

    override fun attachToMap(map: Map) {
        val model = MyLocationControlModel(map)
        closeables.add(model)

        val button = findViewById<ImageButton>(R.id.dgis_my_location)
        closeables.add(model.isEnabledChannel.connect { enabled ->
            button.isEnabled = enabled
        })
        closeables.add(model.followStateChannel.connect { followState ->
            button.setImageResource(
                when (followState) {
                    // OFF and FOLLOW_POSITION share one icon; only the tint chosen below tells
                    // them apart.
                    CameraFollowState.OFF -> R.drawable.dgis_my_location
                    CameraFollowState.FOLLOW_POSITION -> R.drawable.dgis_my_location
                    CameraFollowState.FOLLOW_DIRECTION -> R.drawable.dgis_follow_direction
                }
            )
            button.imageTintList =
                AppCompatResources.getColorStateList(
                    context,
                    when (followState) {
                        CameraFollowState.OFF -> R.color.dgis_map_control_foreground
                        CameraFollowState.FOLLOW_POSITION -> R.color.dgis_secondary
                        CameraFollowState.FOLLOW_DIRECTION -> R.color.dgis_secondary
                    }
                )
        })

        button.setOnClickListener {
            model.onClicked()
        }
    }

    override fun detachFromMap(map: Map) {
        findViewById<ImageButton>(R.id.dgis_my_location).setOnClickListener(null)
        // Closing runs in insertion order, so the model is closed before the two subscriptions
        // made from it.
        closeables.forEach(AutoCloseable::close)
        closeables.clear()
    }
}
