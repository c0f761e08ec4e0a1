package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

class PublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
    startName: String? = null,
    finishName: String? = null
) {
    data class Transfer(
        val title: String,
        val duration: String? = null,
        val icon: TransferIcon,
        val lineColor: RouteColor?,
        val description: String?,
        val descriptionColor: TextColor = TextColor.Normal,
        val transports: List<BriefPublicTransportCardModel.Transport> = listOf(),
        val stopCount: String? = null,
        val getOffAfter: String? = null,
        val stops: List<String> = listOf(),
        val boardingDescription: String? = null,
        val cars: List<Car> = listOf()
    )

    val briefModel = BriefPublicTransportCardModel(route, context)
    val transfers: List<Transfer>

    sealed class TextColor {
        object Normal : TextColor()
        data class WithValue(val value: Color) : TextColor()
        object Highlighted : TextColor()
    }

    sealed class RouteColor {
        object Normal : RouteColor()
        data class WithValue(val value: Color) : RouteColor()
        object Dimmed : RouteColor()
    }

    sealed class TransferIcon {
        object Start : TransferIcon()
        data class Transport(val transportIcon: BriefPublicTransportCardModel.TransportIcon) : TransferIcon()
        data class Empty(val color: RouteColor) : TransferIcon()
        object Finish : TransferIcon()
    }

    data class Car(val highlighted: Boolean)

    init {
        var previousColor: RouteColor? = null
        val publicTransportTrafficDurations = route.traffic.durations
        val publicTransportTransfers = route.route.publicTransportTransfers.entries
        val collectedItems = mutableListOf<Transfer>()
        // Holds the previous transfer's finish point name; null only before the first transfer
        var start: String? = null
        var isFirst = true
        publicTransportTransfers.forEach { entry ->
            val transferData = entry.value
            // At the end of each pass start is set to that transfer's finish name, so a null here
            // selects the Start icon.
            isFirst = start == null

            val startPointName = transferData.startPointName
            // An empty or null start name keeps the previous finish name; the startName argument
            // and then the default string only fill in when neither exists.
            if(!startPointName.isNullOrEmpty()) {
                start = startPointName
            }
            if(start == null) {
                start = startName
            }
            if(start == null) {
                start = context.getString(R.string.dgis_route_start)
            }
            val finish = transferData.finishPointName


            val transportTypes = getTransportTypes(entry.value)
            val transports = getTransports(transferData)
            // A transfer with no transports is treated as a walk: dimmed line, no stop count.
            val isFoot = transports.isEmpty()
            val isMetro = transportTypes.size == 1 && transportTypes.first().isMetro
            val intermediateStops = getStops(transferData)
            val transportName = when {
                isFoot -> context.getString(R.string.dgis_on_foot_distance, entry.length.toUiString(context))
                // With several transport options no single name fits, so the description stays
                // null and the transports list is shown instead.
                transports.size > 1 -> null
                else -> {
                    val transport = transportTypes.first()
                    val transportNames = transports.first().names
                    when {
                        transportNames.size == 0 -> transport.toUiString(context)
                        transportNames.size == 1 && transport.isMetro -> transportNames.first()
                        else -> null
                    }
                }
            }
            val lineColor = when {
                isFoot -> RouteColor.Dimmed
                // Several transport types share no one line color.
                transportTypes.size > 1 -> RouteColor.Normal
                else -> getColor(transferData)?.toRouteColor() ?: RouteColor.Normal
            }
            val transportIcon = getTransportIcon(transferData)
            // The icon is tinted only when the line has an explicit color.
            val coloredIcon = if(transportIcon != null && lineColor is RouteColor.WithValue) {
                transportIcon.recolor(lineColor.value)
            } else {
                transportIcon
            }

            val transfer = Transfer(
                title = start,
                duration = calculateDuration(publicTransportTrafficDurations, entry).toUiString(context),
                icon = if(isFirst) {
                    TransferIcon.Start
                } else if(coloredIcon != null) {
                    TransferIcon.Transport(coloredIcon)
                } else {
                    // With no transport icon, the marker reuses the previous segment's color, or
                    // Normal if that is unknown.
                    previousColor = previousColor ?: RouteColor.Normal
                    TransferIcon.Empty(previousColor)
                },
                lineColor = lineColor,
                description = transportName,
                descriptionColor = when {
                    // Only single-type metro descriptions take the line color.
                    isMetro && lineColor is RouteColor.WithValue -> TextColor.WithValue(lineColor.value)
                    else -> TextColor.Normal
                },
                transports = if (transportName == null) transports else listOf(),
                stopCount = if (isFoot) {
                    null
                } else if (intermediateStops.isEmpty()) {
                    context.getString(R.string.dgis_direct_route)
                } else {
                    // The count is intermediate stops plus one, e.g. 2 intermediate stops gives 3.
                    // The value is passed once to pick the plural form and once as the format
                    // argument.
                    context.resources.getQuantityString(
                        if (transportTypes.getUseStationsInsteadOfStops()) {
                            R.plurals.dgis_stations
                        } else {
                            R.plurals.dgis_stops
                        },
                        intermediateStops.size + 1,
                        intermediateStops.size + 1
                    )
                },
                getOffAfter = intermediateStops.lastOrNull()?.let { context.getString(R.string.dgis_get_off_after, it) },
                stops = if (intermediateStops.size > 1) { intermediateStops } else { listOf() },
                boardingDescription = getBoardingDescription(transferData),
                cars = getCars(transferData)
            )
            // Kept so that a following transfer without an icon can draw its marker in this color.
            previousColor = transfer.lineColor
            start = finish
            collectedItems.add(transfer)
        }

        /**
         * An empty last finish name falls back to finishName, then to the default string.
         */
        val lastPointName = if(start != null && !start!!.isEmpty()) { start } else { finishName }
        val finishTitle = lastPointName ?: context.getString(R.string.dgis_route_finish)
        val finishItem = Transfer(
            title = finishTitle,
            icon = TransferIcon.Finish,
            lineColor = null,
            description = context.getString(R.string.dgis_you_have_arrived),
            descriptionColor = TextColor.Highlighted,
        )
        /**
         * The finish item is always appended, so transfers is never empty, even with no route
         * transfers.
         */
        collectedItems.add(finishItem)
        transfers = collectedItems
    }
}
