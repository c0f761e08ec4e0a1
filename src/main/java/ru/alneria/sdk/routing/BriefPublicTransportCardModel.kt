/*
 * Builds the title, description lines and transport icons for a brief public transport route card
 * from a TrafficRoute and Android resources. The constructor reads the route's transfer entries
 * once and turns the total duration into the title. It maps each riding leg to an icon with its
 * line names, and joins a transfer count with an optional walking time. The extension properties
 * below derive these values from individual transfers and format durations.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color
import kotlin.math.max

public class BriefPublicTransportCardModel(route: TrafficRoute, context: Context) {
    private val _transfers: List<PublicTransportTransferRouteLongEntry>

    /**
     * Заголовок
     */
    public val title: String

    /**
     * Уточнение
     */
    public val description: List<String>

    /**
     * Иконки транспортов и их названия
     */
    public val transports: List<Transport>

    /**
     * Combined stands for several transport types in one leg, OfType for a single type with an
     * optional color, and Special for a route logo name wrapping the icon that would otherwise be
     * used.
     */
    public sealed class TransportIcon {
        public object Combined : TransportIcon()
        public data class OfType(val type: PublicTransportType, val color: Color?) : TransportIcon()
        public data class Special(val name: String, val fallback: TransportIcon) : TransportIcon()
    }

    public data class Transport(val icon: TransportIcon, val names: List<String>)

    init {
        _transfers = route.route.publicTransportTransfers.entries
        title = route.estimatedDuration.toUiString(context)
        /**
         * Walking legs have no transport types, so their icon is null and they add no entry.
         */
        transports = _transfers.map { entry ->
            val value = entry.value
            val icon = value.transportIcon
            icon?.let { Transport(it, value.transportNames) }
        }.filterNotNull()

        /**
         * Zero transfers uses a dedicated string instead of the plural resource.
         */
        val transfers = _transfers.transferCount.let {
            if (it == 0) context.getString(R.string.dgis_no_transfers)
            else context.resources.getQuantityString(R.plurals.dgis_transfers, it, it)
        }

        /**
         * Walking time is left out of the description when it sums to zero.
         */
        val ofFoot = route.onFootDuration
            .takeIf { it != Duration.ZERO }
            ?.let {
                context.getString(
                    R.string.dgis_on_foot_duration,
                    it.toUiString(context)
                )
            }

        description = listOfNotNull(transfers, ofFoot)
    }
}

/**
 * Total duration is measured from the point at distance zero.
 */
internal val TrafficRoute.estimatedDuration: Duration
    get() = traffic.durations.calculateDuration(RoutePoint(RouteDistance(0)))

// Число пересадок: поездки на транспорте без первой, но не меньше нуля.
internal val List<PublicTransportTransferRouteLongEntry>.transferCount: Int
    get() = max(0, count { !it.value.onFoot } - 1)

/**
 * Sums the durations of walking legs only; with no walking legs the result is Duration.ZERO.
 */
internal val TrafficRoute.onFootDuration: Duration
    get() {
        val durations = traffic.durations
        return route.publicTransportTransfers.entries
            .asSequence()
            .filter { it.value.onFoot }
            .fold(Duration.ZERO) { accumulator, entry -> accumulator + durations.calculateDuration(entry) }
    }

/**
 * A transfer counts as walking when it has no route parts or its first part carries no transports.
 */
private val PublicTransportTransfer.onFoot: Boolean
    get() = routeParts.isEmpty() || routeParts.first().transports.isEmpty()

/**
 * Minutes are floored at 1, so a zero duration shows as 1 minute; with inMinutes 125 and inHours
 * 2, the text shows 2 hours and 5 minutes.
 */
fun Duration.toUiString(context: Context): String {
    val minutes = max(1L, inMinutes)
    val hours = inHours
    return if (hours > 0) {
        "$hours ${context.getString(R.string.dgis_h__hours)} ${minutes - hours * 60} ${context.getString(R.string.dgis_min__minutes)}"
    } else {
        "$minutes ${context.getString(R.string.dgis_min__minutes)}"
    }
}

val PublicTransportTransfer.transportTypes: Set<PublicTransportType>
    get() = if (routeParts.isEmpty()) emptySet() else routeParts.first().transports.map { it.type }.toSet()

internal val PublicTransportTransfer.transportNames: List<String>
    get() = if (routeParts.isEmpty()) emptyList() else routeParts.first().transports.flatMap { it.names }.toSet().toList()

val PublicTransportTransfer.transportIcon: BriefPublicTransportCardModel.TransportIcon?
    get() {
        val types = transportTypes
        // No types gives no icon, one type gives a typed icon that is colored only for metro-like
        // types, and several types give Combined.
        val baseIcon = when (types.size) {
            0 -> null
            1 -> {
                val type = types.first()
                val color = if (type.isMetro) color else null
                BriefPublicTransportCardModel.TransportIcon.OfType(type, color)
            }

            else -> BriefPublicTransportCardModel.TransportIcon.Combined
        }
        val routeLogo = routeLogo
        // A non-empty route logo wraps the base icon in Special, but it is ignored when there is
        // no base icon.
        return if (baseIcon != null && !routeLogo.isNullOrEmpty()) {
            BriefPublicTransportCardModel.TransportIcon.Special(routeLogo, baseIcon)
        } else {
            baseIcon
        }
    }

private val PublicTransportTransfer.routeLogo: String?
    get() = firstTransport?.routeLogo

val PublicTransportTransfer.firstTransport: PublicTransportInfo?
    get() = routeParts.firstOrNull()?.transports?.firstOrNull()

val PublicTransportTransfer.color: Color?
    get() = firstTransport?.color?.let { Color(it) }

val PublicTransportType.isMetro: Boolean
    get() = this == PublicTransportType.METRO ||
            this == PublicTransportType.LIGHT_METRO ||
            this == PublicTransportType.MOSCOW_CENTRAL_DIAMETERS ||
            this == PublicTransportType.MOSCOW_CENTRAL_RING


/**
 * Special defers to its fallback, so a logo-wrapped metro icon still counts as metro.
 */
val BriefPublicTransportCardModel.TransportIcon.isMetro: Boolean
    get() = when (this) {
        is BriefPublicTransportCardModel.TransportIcon.OfType -> type.isMetro
        BriefPublicTransportCardModel.TransportIcon.Combined -> false
        is BriefPublicTransportCardModel.TransportIcon.Special -> fallback.isMetro
    }
