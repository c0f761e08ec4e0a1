/*
 * A text button that forwards clicks to the card model's send action and dims its text while the
 * model says sending is not allowed. The base control calls attachToModel once a model is set and
 * the view is in a window.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor

class AddRoadEventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AddRoadEventControl(context, attrs, defStyle) {

    private val view: TextView

    init {
        inflate(context, R.layout.dgis_add_road_event_button, this)
        view = findViewById(R.id.dgisAddRoadEventButton)
    }

    override fun attachToModel(model: AddRoadEventCardModel) {
        view.setOnClickListener { model.onSendClicked() }
        // The base class closes this on detach, which removes the click listener along with the
        // model reference it captures.
        closeables.add(object : AutoCloseable {
            override fun close() {
                view.setOnClickListener(null)
            }
        })

        // The returned subscription is kept so that detaching stops the colour updates.
        closeables.add(
            model.canSendChannel.connect(DirectUiThreadExecutor) { canSend ->
                val colorRes = if (canSend) R.color.dgis_on_secondary else R.color.dgis_on_secondary_dimmed
                view.setTextColor(ContextCompat.getColor(context, colorRes))
            }
        )
    }
}
