package ru.alneria.sdk.routing

import android.content.Context
import java.util.Locale
import kotlin.math.max
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

private fun RouteDistance.toUiString(context: Context): String {
    // Clamped to at least 1, so zero or negative distances show as "1 m". 999.9 truncates to "999
    // m", and 1500 gives "1.5 km" using the default locale's decimal separator.
    val metres = max(1.0, meters)
    return if (metres < 1000.0) {
        "${metres.toInt()} ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(metres / 1000.0)
    }
}

internal fun MillisecondsRouteAttribute.calculateDuration(entry: PublicTransportTransferRouteLongEntry): Duration {
    // The value at the entry's end is subtracted from the value at its start, so 600000 ms at
    // point and 240000 ms at point + length give 360000 ms.
    return calculateDuration(entry.point) - calculateDuration(entry.point + entry.length)
}

internal val PublicTransportTransfer.transports: List<BriefPublicTransportCardModel.Transport> get() {
    // Only the first route part is read, and later parts never contribute transports.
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
    // As with transports, only the first route part supplies stop names.
    if (routeParts.isEmpty()) return emptyList()
    val routePart = routeParts.first()
    return routePart.intermediateStops.map { it.name }
}

/**
 * The opt-in covers capitalize(Locale).
 */
@OptIn(ExperimentalStdlibApi::class)
internal val PublicTransportTransfer.boardingDescription: String? get() {
    // Null when there is no first transport or its suggest is empty. Locale.ROOT keeps
    // capitalisation independent of the device locale.
    val firstTransport = firstTransport
    return firstTransport?.boardingSuggest?.takeIf { it.isNotEmpty() }?.capitalize(Locale.ROOT)
}

internal val PublicTransportTransfer.cars: List<PublicTransportCardModel.Car> get() {
    val firstTransport = firstTransport ?: return emptyList()
    // Cars appear only alongside a boarding suggest, exactly when boardingDescription is non-null.
    if (firstTransport.boardingSuggest.isEmpty()) return emptyList()
    // There are always five cars and numbers outside 1..5 are ignored, so [1, 3] marks the first
    // and third.
    val carNumbers = firstTransport.suggestedCarNumbers
    // Car numbers are 1-based
    return List(5) {
        PublicTransportCardModel.Car(isSuggested = (1 + it) in carNumbers)
    }
}

/**
 * Exhaustive when, so a new PublicTransportType fails compilation until it gets a string here.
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

internal fun Color.toRouteColor(): PublicTransportCardModel.RouteColor {
    return PublicTransportCardModel.RouteColor.WithValue(this)
}

internal fun BriefPublicTransportCardModel.TransportIcon.recolor(color: Color?): BriefPublicTransportCardModel.TransportIcon {
    return when (this) {
        // Combined has no colour to change. Special recolours only its fallback, recursively.
        BriefPublicTransportCardModel.TransportIcon.Combined -> this
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(fallback = fallback.recolor(color))
    }
}
