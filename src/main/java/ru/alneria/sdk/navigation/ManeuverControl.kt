/*
 * Shows the next route maneuver (icon, distance, road name) and an optional extra line with an
 * exit name or a closely following maneuver. attachToModel subscribes to the route, state and
 * position channels. Route events cache the instructions, levels and road rules in fields, and
 * every event from any channel recomputes both states from that cache plus the current position
 * and state. The companion functions only decide what to show and return sealed-class states,
 * while the apply methods write those states into the bound views. Until the first route event the
 * cached instructions are null, so state or position events produce only hidden states.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.alneria.sdk.R
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.databinding.DgisNavigatorManeuverControlBinding
import ru.alneria.sdk.routing.CarInstructionRoundaboutType
import ru.alneria.sdk.routing.InstructionRouteAttribute
import ru.alneria.sdk.routing.RoadRuleRouteLongAttribute
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.routing.plus
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.setResourceAndVisibility
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * Navigation control whose content is driven entirely by the model it is attached to.
 */
class ManeuverControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * control and are reached through the binding.
     */
    private val binding = DgisNavigatorManeuverControlBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Created in init only after the root's initial visibility is set, and fades the whole root in
     * and out over 300 ms.
     */
    private val fadeAnimator: FadeAnimator

    /**
     * Cached from the latest route event and shared by all three channel handlers; null until a
     * route arrives.
     */
    private var instructions: InstructionRouteAttribute? = null

    /**
     * Read by position to pick the rule that icons are built with.
     */
    private var roadRules: RoadRuleRouteLongAttribute? = null

    /**
     * Used only to tell whether a route position is indoors.
     */
    private var levels: RouteLevelInfoRouteLongAttribute? = null

    init {
        // In the layout editor the root stays visible so the preview shows content.
        if (isInEditMode) {
            // nothing
        } else {
            // At runtime the control starts invisible and appears only once a Maneuver state sets
            // fadeAnimator.visible to true.
            binding.root.isInvisible = true
        }

        fadeAnimator = FadeAnimator(binding.root, 300.milliseconds)
    }

    override fun attachToModel(model: Model) {
        // Each subscription handle is kept in closeables, which the base class holds.
        closeables.add(
            model.routeChannel.connect {
                // The fields are assigned before the states are computed, so isIndoor and both
                // getters already see the new route.
                instructions = it.route.instructions
                levels = it.route.levels
                roadRules = it.route.roadRules
                // Null levels give false here, so a route without level data is treated as
                // outdoors.
                val isIndoor = levels?.isIndoor(model.routePosition) == true
                applyNextManeuverState(Companion.getNextManeuverState(instructions, roadRules, model.routePosition, model.state, context, isIndoor))
                applyAdditionalManeuverState(Companion.getAdditionalManeuverState(instructions, roadRules, context, model.state, model.routePosition, isIndoor))
            }
        )
        closeables.add(
            model.stateChannel.connect {
                val isIndoor = levels?.isIndoor(model.routePosition) == true
                // The new state comes from the event value, while position and route come from the
                // model and the cached fields.
                applyNextManeuverState(Companion.getNextManeuverState(instructions, roadRules, model.routePosition, it, context, isIndoor))
                applyAdditionalManeuverState(Companion.getAdditionalManeuverState(instructions, roadRules, context, it, model.routePosition, isIndoor))
            }
        )
        closeables.add(
            model.routePositionChannel.connect {
                // The position comes from the event, so the indoor check and both states use the
                // newest point.
                val isIndoor = levels?.isIndoor(it) == true
                applyNextManeuverState(Companion.getNextManeuverState(instructions, roadRules, it, model.state, context, isIndoor))
                applyAdditionalManeuverState(Companion.getAdditionalManeuverState(instructions, roadRules, context, model.state, it, isIndoor))
            }
        )
    }

    /**
     * Result of getNextManeuverState: either a maneuver whose parts may be individually absent, or
     * nothing to show.
     */
    private sealed class NextManeuverState {
        class Maneuver(
            val icon: ManeuverIcon?,
            val distance: FormattedMeasure?,
            val roadName: String,
        ) : NextManeuverState()

        object Hidden : NextManeuverState()
    }

    /**
     * Result of getAdditionalManeuverState: hide the extra line, show plain text only, or show
     * text with a maneuver icon.
     */
    private sealed class AdditionalManeuverState {
        object Hide : AdditionalManeuverState()
        class ShowExitName(val text: String) : AdditionalManeuverState()
        class ShowIconWithText(
            val text: String,
            val icon: ManeuverIcon?,
        ) : AdditionalManeuverState()
    }

    companion object {
        private fun getNextManeuverState(
            instructions: InstructionRouteAttribute?,
            roadRules: RoadRuleRouteLongAttribute?,
            routePosition: RoutePoint?,
            navigationState: State,
            context: Context,
            isIndoor: Boolean,
        ): NextManeuverState {
            // A finished navigation hides the maneuver even if route data is still cached.
            if (navigationState == State.FINISHED) {
                return NextManeuverState.Hidden
            }

            instructions ?: return NextManeuverState.Hidden
            routePosition ?: return NextManeuverState.Hidden
            if (isIndoor) {
                return NextManeuverState.Hidden
            }

            // The returned pair is destructured into the instruction's route point and the
            // instruction itself; no instruction ahead means nothing to show.
            val (point, instruction) = instructions.findNearForward(routePosition) ?: return NextManeuverState.Hidden
            if (instruction.extraInstructionInfo.isIndoorInstruction()) {
                return NextManeuverState.Hidden
            }
            // The road rule at the current position is passed to toIcon.
            val roadRule = roadRules?.entry(routePosition)?.value
            val icon = instruction.toIcon(roadRule)
            // Distance from the current position to the maneuver point; for example, a maneuver at
            // 1200 m seen from 850 m gives 350.
            val distance = (point - routePosition).meters.toInt()
            // A distance of zero or less yields no text at all rather than a zero reading.
            val formattedDistance = when {
                distance > 0 -> formatMeters(distance, context)
                else -> null
            }

            // The state is hidden only when icon, distance and road name are all missing.
            if (icon == null && formattedDistance == null && instruction.roadName.isEmpty()) {
                return NextManeuverState.Hidden
            }

            return NextManeuverState.Maneuver(icon, formattedDistance, instruction.roadName)
        }

        /**
         * Checks run in a fixed order and the first match wins: finished or missing data, the
         * route's first instruction, roundabout, crossroad exit name, U-turn exit name, then a
         * closely following maneuver.
         */
        private fun getAdditionalManeuverState(
            instructions: InstructionRouteAttribute?,
            roadRules: RoadRuleRouteLongAttribute?,
            context: Context,
            modelState: State,
            routePosition: RoutePoint?,
            isIndoor: Boolean,
        ): AdditionalManeuverState {
            if (modelState == State.FINISHED) return AdditionalManeuverState.Hide

            instructions ?: return AdditionalManeuverState.Hide
            routePosition ?: return AdditionalManeuverState.Hide
            if (isIndoor) {
                return AdditionalManeuverState.Hide
            }
            val nearForwardInstructionOrNull = instructions.findNearForward(routePosition)
            val instructionEntry = nearForwardInstructionOrNull ?: return AdditionalManeuverState.Hide
            val instruction = instructionEntry.value

            // Compares the found entry against the route's first instruction, so a straight or
            // finish maneuver at the very start shows no extra line.
            val type = NavigationGlobal.getInstructionManeuver(instruction.extraInstructionInfo)
            // первая инструкция маршрута — прямо или финиш: не показываем
            if (instructionEntry == instructions.first &&
                (type == InstructionManeuver.CROSSROAD_STRAIGHT || type == InstructionManeuver.FINISH)
            ) {
                return AdditionalManeuverState.Hide
            }

            // A roundabout exit hides the line. Otherwise a non-empty exit name is shown as is,
            // else an exit number above zero is formatted. With an empty name and a zero number,
            // the checks fall through to the crossroad and U-turn cases.
            val carInfoRoundabout = instruction.extraInstructionInfo.asCarRoundabout
            if (carInfoRoundabout != null) {
                if (carInfoRoundabout.type == CarInstructionRoundaboutType.EXIT) {
                    return AdditionalManeuverState.Hide
                } else if (carInfoRoundabout.exitName.isNotEmpty()) {
                    return AdditionalManeuverState.ShowExitName(carInfoRoundabout.exitName)
                } else if (carInfoRoundabout.exitNumber > 0) {
                    return AdditionalManeuverState.ShowExitName(
                        context.resources.getString(
                            R.string.dgis_navi_maneuver_exit_number,
                            carInfoRoundabout.exitNumber
                        )
                    )
                }
            }

            // Crossroad and U-turn exit names are wrapped in the named-exit string, unlike the raw
            // roundabout name.
            val carInfoCrossroad = instruction.extraInstructionInfo.asCarCrossroad
            if (carInfoCrossroad != null &&
                carInfoCrossroad.exitName.isNotEmpty()
            ) {
                return AdditionalManeuverState.ShowExitName(
                    context.resources.getString(
                        R.string.dgis_navi_maneuver_exit_named,
                        carInfoCrossroad.exitName
                    )
                )
            }

            val carInfoUTurn = instruction.extraInstructionInfo.asCarUturn
            if (carInfoUTurn != null &&
                carInfoUTurn.exitName.isNotEmpty()
            ) {
                return AdditionalManeuverState.ShowExitName(
                    context.resources.getString(
                        R.string.dgis_navi_maneuver_exit_named,
                        carInfoUTurn.exitName
                    )
                )
            }

            // A current maneuver more than 1000 m ahead hides the extra line; at 1200 m it hides,
            // while at 800 m the checks continue.
            if (1000 < (instructionEntry.point - routePosition).meters.toInt()) {
                return AdditionalManeuverState.Hide
            }

            val nextInstruction = instructions.findNearForward((instructionEntry.point.distance + RouteDistance(1000L)).let(::RoutePoint))
            nextInstruction ?: return AdditionalManeuverState.Hide

            // Only an entry that maps to a real maneuver type can become the extra icon.
            if (InstructionManeuver.NONE == NavigationGlobal.getInstructionManeuver(nextInstruction.value.extraInstructionInfo)) {
                // нас интересуют только точки маневров
                return AdditionalManeuverState.Hide
            }

            if ((nextInstruction.point - instructionEntry.point).meters.toInt() > 50) {
                return AdditionalManeuverState.Hide
            }

            // The road rule is looked up at the next instruction's point so its icon matches the
            // rules there.
            val roadRule = roadRules?.entry(nextInstruction.point)?.value

            val formattedDistance = ""
            val text = context.resources.getString(
                R.string.dgis_navi_maneuver_next,
                formattedDistance,
            ).trim()
            // The icon may be null, in which case showAdditionalManeuverIcon leaves the image to
            // setResourceAndVisibility with a null resource.
            val icon = nextInstruction.value.toIcon(roadRule)

            return AdditionalManeuverState.ShowIconWithText(text, icon)
        }
    }

    /**
     * Hidden only fades the root out without clearing the views, so the old content stays visible
     * during the fade.
     */
    private fun applyNextManeuverState(nextManeuverState: NextManeuverState) {
        if (nextManeuverState == NextManeuverState.Hidden) {
            fadeAnimator.visible = false
        } else if (nextManeuverState is NextManeuverState.Maneuver) {
            val params = binding.dgisNavigatorManeuverControlImage.layoutParams as ConstraintLayout.LayoutParams
            // The image is pinned to the parent's end only when the road name is blank and a
            // distance text is present but blank. A null distance makes the comparison false, so
            // the constraint stays UNSET.
            if (nextManeuverState.roadName.isBlank() &&
                    nextManeuverState.distance?.value?.isBlank() == true) {
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            }
            // The params object is assigned back so the view picks up the changed constraint.
            binding.dgisNavigatorManeuverControlImage.layoutParams = params
            binding.dgisNavigatorManeuverControlImage.setResourceAndVisibility(nextManeuverState.icon?.resourceId)
            // A scaleX of -1 mirrors the icon horizontally, so one drawable serves both
            // directions.
            binding.dgisNavigatorManeuverControlImage.scaleX = if (nextManeuverState.icon?.flipped == true) -1f else 1f
            binding.dgisNavigatorManeuverControlStreet.setTextAndVisibility(nextManeuverState.roadName)
            binding.dgisNavigatorManeuverControlDistance.setTextAndVisibility(nextManeuverState.distance?.value)
            binding.dgisNavigatorManeuverControlMeasure.setTextAndVisibility(nextManeuverState.distance?.unit)

            fadeAnimator.visible = true
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the extra line's space reserved in the layout.
     */
    private fun setAdditionalManeuverVisibility(visible: Boolean) {
        binding.dgisNavigatorManeuverControlAdditional.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showAdditionalManeuverIcon(text: String, icon: ManeuverIcon?) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)

        binding.dgisNavigatorManeuverControlAdditionalImage.setResourceAndVisibility(icon?.resourceId)
        binding.dgisNavigatorManeuverControlAdditionalImage.scaleX = if (icon?.flipped == true) -1f else 1f
    }

    private fun showAdditionalManeuverExitName(text: String) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)
        // An exit name has no icon, so an image left from an earlier icon state is hidden.
        binding.dgisNavigatorManeuverControlAdditionalImage.isVisible = false
    }

    /**
     * Hide changes only the container's visibility. The child views keep their old text and image
     * until the next show call overwrites them.
     */
    private fun applyAdditionalManeuverState(state: AdditionalManeuverState) {
        if (state == AdditionalManeuverState.Hide) {
            setAdditionalManeuverVisibility(false)
        } else if (state is AdditionalManeuverState.ShowExitName) {
            showAdditionalManeuverExitName(state.text)
        } else if (state is AdditionalManeuverState.ShowIconWithText) {
            showAdditionalManeuverIcon(state.text, state.icon)
        }
    }
}
