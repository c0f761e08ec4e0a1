/*
 * Shows a traffic button whose look is driven by a TrafficControlModel created for each attached
 * map. attachToMap builds the model and subscribes applyState to its state channel, keeping both
 * handles in closeables. detachFromMap closes them and drops the model. applyState picks which of
 * the icon, colored circle, score text and loading spinner are visible, and taps reach the model
 * through processClick.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlState
import ru.alneria.sdk.traffic.TrafficControlStatus

/**
 * Кнопка показа пробок.
 */
public class TrafficControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    private val icon: ImageView
    private val circle: ImageView
    private val textView: TextView
    private val control: View
    private val loadingIndicator: ProgressBar
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    /**
     * Non-null only between attachToMap and detachFromMap.
     */
    private var model: TrafficControlModel? = null

    init {
        inflate(context, R.layout.dgis_navigator_traffic_control, this)
        val control = getChildAt(0)
        control.setOnClickListener { processClick() }
        this.control = control

        icon = findViewById(R.id.dgisNavigatorTrafficControlIcon)
        circle = findViewById(R.id.dgisNavigatorTrafficControlCircle)
        textView = findViewById(R.id.dgisNavigatorTrafficControlText)
        loadingIndicator =
            findViewById(R.id.dgisNavigatorTrafficControlLoadingIndicator)

        // Shows the HIDDEN state (icon visible but disabled, no score) until a map is attached,
        // and is skipped in the layout editor preview.
        if (!isInEditMode) {
            applyState(TrafficControlState(status = TrafficControlStatus.HIDDEN, score = null))
        }
    }

    override fun attachToMap(map: Map) {
        val model = TrafficControlModel(map = map)
        closeables.add(model)
        closeables.add(
            model.stateChannel.connect(::applyState)
        )
        this.model = model
    }

    override fun detachFromMap(map: Map) {
        closeables.forEach { it.close() }
        closeables.clear()
        this.model = null
    }

    /**
     * Example: status ENABLED with score 5 hides the icon and shows the circle and the text "5",
     * both activated, with the circle tinted through toTrafficColor. Status LOADING hides the icon
     * and circle and shows the spinner, plus the text if a score exists.
     */
    private fun applyState(state: TrafficControlState) {
        icon.run {
            if (state.score == null && state.status != TrafficControlStatus.LOADING) {
                visibility = View.VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                isEnabled = state.status != TrafficControlStatus.HIDDEN
            } else {
                visibility = View.GONE
            }
        }
        circle.run {
            // The circle appears only for ENABLED or DISABLED with a score, so HIDDEN or LOADING
            // with a score show just the text.
            if (state.score != null && (state.status == TrafficControlStatus.ENABLED || state.status == TrafficControlStatus.DISABLED)) {
                visibility = View.VISIBLE
                isActivated = state.status == TrafficControlStatus.ENABLED
                imageTintList = context.toTrafficColor(state.score)
            } else {
                visibility = View.GONE
            }
        }
        textView.run {
            if (state.score == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "${state.score}"
                isActivated = state.status == TrafficControlStatus.ENABLED
            }
        }
        loadingIndicator.run {
            if (state.status == TrafficControlStatus.LOADING) {
                visibility = View.VISIBLE
                // With no score, the spinner tint is computed from 0.
                indeterminateTintList = context.toTrafficColor(state.score?.toInt() ?: 0)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when no map is attached (model is null) or while the model's status is HIDDEN.
     */
    fun processClick() {
        model?.run {
            if (state.status != TrafficControlStatus.HIDDEN) {
                onClicked()
            }
        }
    }
}
