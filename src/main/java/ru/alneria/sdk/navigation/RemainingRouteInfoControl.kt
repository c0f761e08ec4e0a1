/*
 * Shows the remaining distance, remaining travel time and clock time of arrival during navigation,
 * and swaps them for a floor and organisation panel when the user is indoors on a route with named
 * levels. attachToModel subscribes to location availability, route position and route changes;
 * attachToManager subscribes to indoor detection and to the organisation name provider. Each
 * subscription is added to closeables. The route and indoor callbacks share routeLength, levels
 * and isIndoor, which updateFloorName combines to pick the visible panel and publish the control's
 * height through heightChannel. The top-level helpers format a Duration, compute the arrival clock
 * time and animate the side margins.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import ru.alneria.sdk.ui.setTextAndVisibility
import java.text.SimpleDateFormat
import java.util.Locale
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R

/**
 * [NavigationControl] that displays remaining approximate time of arrival and
 * distance to the finish point.
 */
public class RemainingRouteInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Sizes are in dp and converted to pixels where used, so EXTENDED_HEIGHT is 76 + 8 + 20 = 104
     * dp.
     */
    public companion object {
        public const val MARGIN: Int = 8
        private const val NORMAL_HEIGHT = 76
        private const val EXTENDED_HEIGHT = NORMAL_HEIGHT + MARGIN + 20
    }

    /**
     * Holds pixels, starts at the normal height, and is changed only by updateFloorName.
     */
    private val _heightChannel: MutableStatefulChannel<Int> =
        MutableStatefulChannel(context.dp(NORMAL_HEIGHT))

    /** Height channel */
    public val heightChannel: StatefulChannel<Int> =
        _heightChannel

    /**
     * Called when the add road event button is clicked
     */
    public var onAddRoadEventButtonClicked: (() -> Unit)? = null

    private val distanceTextView: TextView
    private val distanceUnitTextView: TextView
    private val timeTextView: TextView
    private val timeUnitTextView: TextView
    private val remainingTimeTextView: TextView
    private val remainingTimeUnitTextView: TextView
    private val showMoreButton: ImageView

    private val floorTextView: TextView

    private val indoorNavigationOrgNameView: TextView
    private val indoorNavigationView: View

    private val control: View
    private val remainingInfoViews: View
    private val initialHorizontalMargin: Int
    private var marginAnimator: ValueAnimator? = null

    /**
     * Stays 0 until routeChannel emits, and remaining distance is measured from it.
     */
    private var routeLength: RouteDistance = RouteDistance(0L)
    private var levels: RouteLevelInfoRouteLongAttribute? = null

    private var isIndoor = false
    /**
     * Last floor name shown, so updateFloorName can skip view and height updates when nothing
     * changed.
     */
    private var floorName: String? = null
    private val orgNameProvider = OrganisationNameProvider()

    /**
     * Setting the same value again is ignored, so an animation already running is not restarted.
     */
    public var expanded: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            showMoreButton.setImageResource(
                if (field) ru.alneria.sdk.R.drawable.dgis_navi_ic_collapse
                else ru.alneria.sdk.R.drawable.dgis_navi_ic_show_more
            )

            control.setBackgroundResource(
                if (field) ru.alneria.sdk.R.drawable.dgis_expanded_eta_background
                else ru.alneria.sdk.R.drawable.dgis_eta_background
            )

            // Only in portrait does the card lose its side margins: 0 when expanded and
            // initialHorizontalMargin when collapsed; the previous animator is cancelled so two
            // animations don't write the margins at once.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                marginAnimator?.cancel()
                marginAnimator =
                    control.animateHorizontalMargin(if (field) 0 else initialHorizontalMargin)
            }
        }

    init {
        inflate(context, ru.alneria.sdk.R.layout.dgis_navigator_remaining_route_info_control, this)
        // The inflated layout's first child is the card; clipping to its outline keeps content
        // inside the background's shape.
        control = getChildAt(0).apply {
            clipToOutline = true
        }

        distanceTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingDistanceTextView)
        distanceUnitTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingDistanceUnitTextView)
        timeTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorApproximateArrivalTimeTextView)
        timeUnitTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorTimeApproximateArrivalTimeUnitTextView)
        remainingTimeTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingTimeTextView)
        remainingTimeUnitTextView =
            findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingTimeUnitTextView)
        showMoreButton = findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingShowMoreButton)
        findViewById<ImageButton>(ru.alneria.sdk.R.id.dgisNavigatorAddRoadEventButton).apply {
            // With no callback set, the click does nothing.
            setOnClickListener { onAddRoadEventButtonClicked?.invoke() }
        }

        remainingInfoViews = findViewById(ru.alneria.sdk.R.id.dgisNavigatorRemainingInfoViews)
        floorTextView = findViewById(ru.alneria.sdk.R.id.dgisNavigatorFloorTextView)
        indoorNavigationOrgNameView = findViewById(ru.alneria.sdk.R.id.dgisNavigatorOrgNameTextView)
        indoorNavigationView = findViewById(ru.alneria.sdk.R.id.dgisNavigatorIndoorNavigationView)

        // Requires the card's layout params to be MarginLayoutParams; the left margin is reused as
        // the collapsed margin for both sides.
        initialHorizontalMargin = (control.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
    }

    override fun detachFromManager() {
        super.detachFromManager()
        // Clearing the object id stops name lookups for this control after detach.
        orgNameProvider.updateObjectId(null)
    }

    /**
     * Attach [RemainingRouteInfoControl] to [model]
     */
    override fun attachToModel(model: Model) {
        closeables.add(
            model.locationAvailableChannel.connect {
                // Values are dimmed to 0.6 alpha while location is unavailable.
                val textAlpha = if (it) 1f else 0.6f
                // Only the three value fields dim; the unit labels keep full alpha.
                fun TextView.applyAlpha(textAlpha : Float) {
                    alpha = textAlpha
                }
                distanceTextView.applyAlpha(textAlpha)
                timeTextView.applyAlpha(textAlpha)
                remainingTimeTextView.applyAlpha(textAlpha)
            }
        )

        closeables.add(
            model.routePositionChannel.connect {
                if (it != null) {
                    // Remaining meters are route length minus the distance already covered,
                    // truncated to Int: a 5000 m route at position 1200 m gives 3800.
                    val remainingDistance = (routeLength - it.distance).meters.toInt()
                    // formatMeters returns a value and unit pair; the unit is written inside run
                    // and the value becomes the text.
                    distanceTextView.text =
                        formatMeters(remainingDistance, context).run {
                            distanceUnitTextView.text = unit
                            value
                        }
                    // The remaining duration comes from the current traffic durations counted from
                    // this position, and it feeds both the remaining time and the arrival clock.
                    with(model.dynamicRouteInfo.traffic.durations.calculateDuration(it)) {
                        remainingTimeTextView.text =
                            toFormattedMeasure(context).run {
                                remainingTimeUnitTextView.text = unit
                                value
                            }
                        timeTextView.text = toArrivalTimeString()
                    }
                } else {
                    // With no route position, the value fields show dashes.
                    distanceTextView.text = "--"
                    distanceUnitTextView.text = "--"
                    timeTextView.text = "--"
                    remainingTimeTextView.text = "--"
                    remainingTimeUnitTextView.text = "--"
                }
            }
        )

        // A new route replaces the length and levels used above, then the floor panel and
        // organisation id are recomputed for it.
        closeables.add(
            model.routeChannel.connect { routeInfo ->
                routeLength = routeInfo.route.geometry.length
                levels = routeInfo.route.levels
                updateFloorName()
                val objectId = routeInfo.routeBuildOptions?.finishPoint?.objectId
                updateOrgNameProviderObjectId(objectId)
            }
        )
    }

    override fun attachToManager(manager: NavigationManager) {
        // Acts only when the indoor flag actually flips; the finish point is read from the
        // manager's current route because the route callback may not fire again.
        closeables.add(
            manager.indoorDetector.indoorChannel.connect { isIndoor ->
                if (this.isIndoor != isIndoor) {
                    this.isIndoor = isIndoor
                    updateFloorName()
                    val objectId = manager.uiModel.route.routeBuildOptions?.finishPoint?.objectId
                    updateOrgNameProviderObjectId(objectId)
                }
            }
        )
        // A null name hides the organisation label and removes the bottom margins.
        closeables.add(
            orgNameProvider.name.connect { orgName: String? ->
                indoorNavigationOrgNameView.setTextAndVisibility(orgName)
                setMarginsOfIndoorViews(orgName != null)
            }
        )
    }

    private fun updateFloorName() {
        val name: String? =
        if (!isIndoor) {
            null
        } else {
            // Indoors, the floor is the name of the last level entry with a non-empty name; null
            // levels or no named entry give no floor.
            levels?.entries?.findLast { it.value.name.isNotEmpty() }?.value?.name
        }

        if (floorName == name) {
            return
        }

        floorName = name

        floorTextView.setTextAndVisibility(
            name?.let {
                context.getString(ru.alneria.sdk.R.string.dgis_navi_floor, it)
            }
        )

        indoorNavigationView.visibility = if (name != null) VISIBLE else GONE
        // INVISIBLE rather than GONE keeps the remaining info views' space in the layout while the
        // indoor panel is shown.
        remainingInfoViews.visibility = if (name != null) INVISIBLE else VISIBLE

        _heightChannel.value = if (name != null) {
            context.dp(EXTENDED_HEIGHT)
        } else {
            context.dp(NORMAL_HEIGHT)
        }
    }

    /**
     * MARGIN is in dp and is multiplied by display density, so at density 2.75 the margin is 22
     * px.
     */
    private fun setMarginsOfIndoorViews(showTitle: Boolean) {
        val scale = context.resources.displayMetrics.density
        if (showTitle) {
            val margin = (MARGIN * scale).toInt()
            indoorNavigationOrgNameView.setMargins(bottom = margin)
            floorTextView.setMargins(bottom = margin)
        } else {
            indoorNavigationOrgNameView.setMargins(bottom = 0)
            floorTextView.setMargins(bottom = 0)
        }
    }

    private fun updateOrgNameProviderObjectId(objectId: DgisObjectId?) {
        // The organisation name is looked up only indoors; outdoors the provider gets null.
        if (isIndoor) {
            orgNameProvider.updateObjectId(objectId)
        } else {
            orgNameProvider.updateObjectId(null)
        }
    }
}

/**
 * Hours are shown as h:mm, with the minutes left after whole hours padded to two digits: 125
 * minutes gives inHours 2, minutes 5, so "2:05" with the hours unit. Below one hour, more than one
 * minute shows the minute count; zero or exactly one minute shows "<1".
 */
fun Duration.toFormattedMeasure(context: Context): FormattedMeasure {
    if (this.inHours > 0) {
        val hours: String = inHours.toString()
        var minutes: String = (inMinutes - inHours * 60).toString()
        if (minutes.toInt() < 10) minutes = "0$minutes"
        return FormattedMeasure(
            "$hours:$minutes",
            context.getString(R.string.dgis_h__hours)
        )
    }
    return if (this.inMinutes > 1) {
        FormattedMeasure(
            this.inMinutes.toString(),
            context.getString(R.string.dgis_min__minutes)
        )
    } else FormattedMeasure("<1", context.getString(R.string.dgis_min__minutes))
}

/**
 * Adds the remaining duration to the current wall clock time and formats it as 24-hour HH:mm in
 * the default time zone; Locale.US fixes the digits regardless of device language.
 */
private fun Duration.toArrivalTimeString(): String {
    val arrivalTime: Long = System.currentTimeMillis() + this.inMilliseconds
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
    return simpleDateFormat.format(java.sql.Date(arrivalTime))
}
/**
 * Animates from the current left margin to the target over 200 ms, writing the same value to both
 * left and right margins and requesting layout on each frame. The animator is already started when
 * returned so the caller can cancel it.
 */
private fun View.animateHorizontalMargin(to: Int): ValueAnimator {
    val marginParams: ViewGroup.MarginLayoutParams =
        layoutParams as ViewGroup.MarginLayoutParams
    return ValueAnimator.ofInt(marginParams.leftMargin, to).apply {
        duration = 200
        addUpdateListener {
            marginParams.leftMargin = it.animatedValue as Int
            marginParams.rightMargin = it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}
