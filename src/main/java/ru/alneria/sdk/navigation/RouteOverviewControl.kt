/*
 * Shows the remaining distance and time of the current route in an inflated layout, fed by the
 * navigation model's channels. Subscriptions exist only while a model is present and this view is
 * visible, and both attaching a model and each visibility change re-evaluate this. The route
 * channel caches the route's length. Each route position update subtracts the travelled distance
 * from that length and refreshes both texts.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ru.alneria.sdk.databinding.DgisRouteOverviewControlBinding
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus

class RouteOverviewControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {

    private val binding =
            DgisRouteOverviewControlBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    this,
                    true
            )

    /**
     * Total length of the last received route; it stays zero until the route channel delivers one.
     */
    private var routeLength = RouteDistance(0)

    override fun attachToModel(model: Model) {
        updateModelConnection()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        updateModelConnection()
    }

    private fun updateModelConnection() {
        val model = model
        if (model != null && (visibility == View.VISIBLE)) {
            // Connecting only when no subscriptions are held keeps repeated calls from subscribing
            // twice.
            if (closeables.isEmpty()) {
                connectToModel(model)
            }
        } else {
            closeables.forEach { it.close() }
            closeables.clear()
        }
    }

    private fun connectToModel(model: Model) {
        closeables.add(
                model.routeChannel.connect {
                    routeLength = it.route.geometry.length
                }
        )

        closeables.add(model.routePositionChannel.connect {
            binding.dgisNavigatorRouteOverviewDistanceTextView.text = it?.let {
                // Remaining distance: for example, a 5000 m route with a position at 1200 m gives
                // 3800 m.
                val distance = routeLength - it.distance
                val formattedMeasure = formatMeters(distance.meters.toInt(), context)
                "${formattedMeasure.value} ${formattedMeasure.unit}"
            } ?: "--"

            binding.dgisNavigatorRouteOverviewDurationTextView.text = model.duration?.let{duration ->
                val formattedMeasure = duration.toFormattedMeasure(context)
                "${formattedMeasure.value} ${formattedMeasure.unit}"
            } ?: "--"
        })
    }
}
