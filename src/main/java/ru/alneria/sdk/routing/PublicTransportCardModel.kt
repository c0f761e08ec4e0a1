/*
 * Turns a traffic route's public-transport transfers into display rows for a route card. Each row
 * carries a title, duration, icon, line colour, description, stop details and boarding hints. The
 * constructor walks the transfers in order and carries two values between iterations: the name the
 * next row starts from, and the previous row's line colour, which a row without its own icon
 * reuses. A closing Finish row is always appended. File-level extensions pull transports, stops,
 * boarding text and car highlights from a transfer, and format distances, durations and transport
 * types through Android string resources.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color
import java.util.Locale
import kotlin.math.max
import ru.alneria.sdk.Duration

class PublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
    startName: String? = null,
    finishName: String? = null
) {
    /**
     * One card row; null or empty fields are left out of that row, e.g. the Finish row has no
     * duration, line colour or stops.
     */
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
    /**
     * Transfer rows in route order, followed by exactly one Finish row, so the list is never
     * empty.
     */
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
        /**
         * Line colour of the last emitted row, used for the Empty icon of a following row that has
         * no transport icon.
         */
        var previousColor: RouteColor? = null
        val publicTransportTrafficDurations = route.traffic.durations
        val publicTransportTransfers = route.route.publicTransportTransfers.entries
        val collectedItems = mutableListOf<Transfer>()
        // Holds the previous transfer's finish point name; null only before the first transfer
        var start: String? = null
        var isFirst = true
        publicTransportTransfers.forEach { entry ->
            val transferData = entry.value
            // A row gets the Start icon whenever start is still null at this point, which is
            // always the case on the first entry.
            isFirst = start == null

            val startPointName = transferData.startPointName
            // Title precedence: the transfer's own start point name, then the previous transfer's
            // finish, then startName, then a generic start string.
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


            val transportTypes = entry.value.transportTypes
            val transports = transferData.transports
            val isFoot = transports.isEmpty()
            // True only for a segment with a single transport type that is metro.
            val isMetro = transportTypes.size == 1 && transportTypes.first().isMetro
            val intermediateStops = transferData.stops
            // Walking shows the distance, and several transports give no text. A single transport
            // shows its type name when it has no names, or its only name when it is metro;
            // otherwise there is no text.
            val transportName = when {
                isFoot -> context.getString(R.string.dgis_on_foot_distance, entry.length.toUiString(context))
                transports.size > 1 -> null
                else -> {
                    // first() throws NoSuchElementException if transportTypes is empty while
                    // transports is not.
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
                transportTypes.size > 1 -> RouteColor.Normal
                else -> transferData.color?.toRouteColor() ?: RouteColor.Normal
            }
            val transportIcon = transferData.transportIcon
            // Recolouring happens only when the line has a concrete colour, so dimmed and normal
            // lines keep the icon's own colour.
            val coloredIcon = if(transportIcon != null && lineColor is RouteColor.WithValue) {
                transportIcon.recolor(lineColor.value)
            } else {
                transportIcon
            }

            val transfer = Transfer(
                title = start!!,
                duration = publicTransportTrafficDurations.calculateDuration(entry).toUiString(context),
                icon = if(isFirst) {
                    TransferIcon.Start
                } else if(coloredIcon != null) {
                    TransferIcon.Transport(coloredIcon)
                } else {
                    // Writing the default back makes the !! below non-null; previousColor is
                    // overwritten with this row's line colour once the row is built.
                    previousColor = previousColor ?: RouteColor.Normal
                    TransferIcon.Empty(previousColor!!)
                },
                lineColor = lineColor,
                description = transportName,
                descriptionColor = when {
                    isMetro && lineColor is RouteColor.WithValue -> TextColor.WithValue(lineColor.value)
                    else -> TextColor.Normal
                },
                transports = if (transportName == null) transports else listOf(),
                stopCount = if (isFoot) {
                    null
                } else if (intermediateStops.isEmpty()) {
                    context.getString(R.string.dgis_direct_route)
                } else {
                    // The count includes the stop where you get off, so two intermediate stops
                    // give the plural form for 3 stations or stops.
                    context.resources.getQuantityString(
                        if (transportTypes.useStationsInsteadOfStops) {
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
                boardingDescription = transferData.boardingDescription,
                cars = transferData.cars
            )
            previousColor = transfer.lineColor
            // The finish name becomes the next row's start, and after the loop it names the final
            // destination.
            start = finish
            collectedItems.add(transfer)
        }

        /**
         * An empty or null last finish name falls back to finishName, then to a generic finish
         * string.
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
        collectedItems.add(finishItem)
        transfers = collectedItems
    }
}

/**
 * Distances under 1 m are shown as 1 m. For example, 0.4 gives "1 m", 850.7 gives "850 m" because
 * toInt truncates, and 1534 gives "1.5 km" with the default locale's decimal separator.
 */
private fun RouteDistance.toUiString(context: Context): String {
    val metres = max(1.0, meters)
    return if (metres < 1000.0) {
        "${metres.toInt()} ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(metres / 1000.0)
    }
}

/**
 * Takes the attribute's value at the entry's start point minus its value at start plus length. For
 * example, 10 minutes at the start and 7 at the end give 3 minutes.
 */
internal fun MillisecondsRouteAttribute.calculateDuration(entry: PublicTransportTransferRouteLongEntry): Duration {
    return calculateDuration(entry.point) - calculateDuration(entry.point + entry.length)
}

/**
 * Reads only the first route part. A transfer with no parts yields an empty list, which the card
 * treats as walking.
 */
internal val PublicTransportTransfer.transports: List<BriefPublicTransportCardModel.Transport> get() {
    if (routeParts.isEmpty()) return emptyList()
    val routePart = routeParts.first()
    return routePart.transports.map {
        BriefPublicTransportCardModel.Transport(
            icon = BriefPublicTransportCardModel.TransportIcon.OfType(
                type = it.type,
                // Only metro icons take the transfer's colour
                color = if (it.type.isMetro) color else null
            ),
            names = it.names
        )
    }
}

internal val PublicTransportTransfer.stops: List<String> get() {
    if (routeParts.isEmpty()) return emptyList()
    val routePart = routeParts.first()
    return routePart.intermediateStops.map { it.name }
}

@OptIn(ExperimentalStdlibApi::class)
internal val PublicTransportTransfer.boardingDescription: String? get() {
    val firstTransport = firstTransport
    return firstTransport?.boardingSuggest?.takeIf { it.isNotEmpty() }?.capitalize(Locale.ROOT)
}

/**
 * Exactly five cars are produced whenever a boarding suggestion exists, and none without one, even
 * if car numbers are set. For example, suggested numbers {2, 3} give false, true, true, false,
 * false; numbers above 5 are never shown.
 */
internal val PublicTransportTransfer.cars: List<PublicTransportCardModel.Car> get() {
    val firstTransport = firstTransport ?: return emptyList()
    if (firstTransport.boardingSuggest.isEmpty()) return emptyList()
    val carNumbers = firstTransport.suggestedCarNumbers
    // Car numbers are 1-based
    return List(5) {
        PublicTransportCardModel.Car(highlighted = (1 + it) in carNumbers)
    }
}

/**
 * The when must cover every enum value, so adding a transport type breaks compilation until a
 * string is mapped here.
 */
fun PublicTransportType.toUiString(context: Context): String = when (this) {
    PublicTransportType.BUS -> context.getString(R.string.dgis_public_transport_type_bus)
    PublicTransportType.TROLLEYBUS -> context.getString(R.string.dgis_public_transport_type_trolleybus)
    PublicTransportType.TRAM -> context.getString(R.string.dgis_public_transport_type_tram)
    PublicTransportType.SHUTTLE_BUS -> context.getString(R.string.dgis_public_transport_type_shuttle_bus)
    PublicTransportType.METRO -> context.getString(R.string.dgis_public_transport_type_metro)
    PublicTransportType.SUBURBAN_TRAIN -> context.getString(R.string.dgis_public_transport_type_suburban_train)
    PublicTransportType.FUNICULAR_RAILWAY -> context.getString(R.string.dgis_public_transport_type_funicular_railway)
    PublicTransportType.MONORAIL -> context.getString(R.string.dgis_public_transport_type_monorail)
    PublicTransportType.WATERWAY_TRANSPORT -> context.getString(R.string.dgis_public_transport_type_waterway)
    PublicTransportType.CABLE_CAR -> context.getString(R.string.dgis_public_transport_type_cable_car)
    PublicTransportType.SPEED_TRAM -> context.getString(R.string.dgis_public_transport_type_speed_tram)
    PublicTransportType.PREMETRO -> context.getString(R.string.dgis_public_transport_type_premetro)
    PublicTransportType.LIGHT_METRO -> context.getString(R.string.dgis_public_transport_type_light_metro)
    PublicTransportType.AEROEXPRESS -> context.getString(R.string.dgis_public_transport_type_aeroexpress)
    PublicTransportType.MOSCOW_CENTRAL_RING -> context.getString(R.string.dgis_public_transport_type_mcc)
    PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> context.getString(R.string.dgis_public_transport_type_mcd)
}

/**
 * True only when the set holds exactly one of the listed rail types; an empty set or a mix of
 * types gives false and the stop wording.
 */
internal val Set<PublicTransportType>.useStationsInsteadOfStops
    get() = when (singleOrNull()) {
        PublicTransportType.METRO,
        PublicTransportType.SUBURBAN_TRAIN,
        PublicTransportType.PREMETRO,
        PublicTransportType.LIGHT_METRO,
        PublicTransportType.MOSCOW_CENTRAL_RING,
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> true
        else -> false
    }

/**
 * Always wraps the colour; callers choose Normal or Dimmed themselves.
 */
internal fun Color.toRouteColor(): PublicTransportCardModel.RouteColor {
    return PublicTransportCardModel.RouteColor.WithValue(this)
}

/**
 * Combined icons come back unchanged and OfType takes the new colour, with null clearing it.
 * Special keeps its other fields and recolours its fallback recursively.
 */
internal fun BriefPublicTransportCardModel.TransportIcon.recolor(color: Color?): BriefPublicTransportCardModel.TransportIcon {
    return when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> this
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(fallback = fallback.recolor(color))
    }
}
