/*
 * Shows a message bubble for navigation: a GPS warning in the negative text color or a route
 * re-search notice in the positive color, chosen by getMessage from the current state, the
 * previous state and location availability. The state channel and the location channel both
 * recompute the message, so either change can show or hide the bubble. The root starts invisible,
 * and all showing and hiding goes through a FadeAnimator set to 200 ms animation, 500 ms show
 * delay and 2000 ms minimum visible duration.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisNavigatorMessageControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.ui.FadeAnimator

class MessageControl @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : NavigationControl(context, attributeSet, defStyle) {

    private val binding: DgisNavigatorMessageControlBinding

    private val fadeAnimator: FadeAnimator

    /**
     * Last state seen on stateChannel, passed on as prevState; null until the first emission.
     */
    private var state: State? = null

    init {
        binding = DgisNavigatorMessageControlBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        binding.root.visibility = INVISIBLE
        fadeAnimator = FadeAnimator(binding.root, animationDuration = 200.milliseconds, showDelay = 500.milliseconds, minVisibleDuration = 2000.milliseconds)
    }

    override fun attachToModel(model: Model) {
        closeables += model.stateChannel.connect {
            updateMessage(it, state, !model.locationAvailable)
            // Stored only after updateMessage so that call still receives the earlier state as
            // prevState.
            state = it
        }

        closeables += model.locationAvailableChannel.connect {
            // Location changes use model.state as current and the stored state as previous.
            updateMessage(model.state, state, !it)
        }
    }

    private fun updateMessage(state: State, prevState: State?, badLocation: Boolean) {
        val message = getMessage(state, prevState, badLocation)

        // For NONE only the fade-out runs; text and background keep their last values while
        // fading.
        if (message == Message.NONE) {
            fadeAnimator.visible = false
            return
        }

        when (message) {
            Message.BAD_LOCATION -> {
                binding.dgisNavigatorMessageText.setTextColor(binding.root.context.getThemeColor(R.attr.dgis_negativeTextColor))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_missing_gps)
            }
            Message.ROUTE_RESEARCH -> {
                binding.dgisNavigatorMessageText.setTextColor(binding.root.context.getThemeColor(R.attr.dgis_positiveTextColor))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_route_re_search)
            }
            else -> {
            }
        }

        binding.root.setBackgroundResource(
            if (message == Message.BAD_LOCATION) R.drawable.dgis_navigator_message_background_no_gps else R.drawable.dgis_navigator_message_background
        )
        fadeAnimator.visible = true
    }
}
