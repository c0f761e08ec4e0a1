/*
 * Builds a horizontal row of public transport icons and route-name labels inside a ViewGroup,
 * hiding names until the row fits a given pixel width. The public entry measures the row with a
 * 14sp Paint. If the row is too wide, it first hides every name of transports whose icon reports
 * isMetro. It then hides one more trailing name at a time, from the transport picked by
 * selectSkipIndex, until the row fits or nothing is left to hide. measureWidth and
 * buildPublicTransportNamesRow both pass names through the same skip helper, so the measured and
 * built rows agree. Icons and tints come from toResourceAndColor, where a Special icon without a
 * matching drawable falls back to its fallback icon.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.Transport
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.sp

internal fun buildPublicTransportRow(
    parent: ViewGroup,
    transports: List<Transport>,
    maxWidth: Int,
) {
    if (transports.isEmpty()) return

    // skips[i] is how many trailing names of transport i are hidden; the private overload reads it
    // when adding views.
    val skips = MutableList(transports.size) { 0 }
    val context = parent.context

    // Hiding with a count equal to the list size yields an empty list and no marker, so a metro
    // transport then shows only its icon.
    if (measureWidth(context, transports, skips) > maxWidth) {
        transports.forEachIndexed { i, transport ->
            if (transport.icon.isMetro) {
                skips[i] = transport.names.size
            }
        }
    }
    // Ends when the row fits or selectSkipIndex returns null, so a row that cannot fit is built as
    // narrow as possible rather than looping forever.
    while (measureWidth(context, transports, skips) > maxWidth) {
        skips[selectSkipIndex(transports, skips) ?: break] += 1
    }

    buildPublicTransportRow(parent, transports, skips)
}

private fun buildPublicTransportRow(
    parent: ViewGroup,
    transports: List<Transport>,
    skips: List<Int>,
) {
    val context = parent.context

    transports.forEachIndexed { i, transport ->
        if (i != 0) {
            parent.addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.dgis_bullet_separator)
                    layoutParams = context.layoutParams(4, 4, leftMargin = 8, rightMargin = 8)
                }
            )
        }

        parent.addView(
            ImageView(context).apply {
                setTransportIcon(transport.icon)
                // The 24 size matches the 24 that measureWidth adds per transport.
                layoutParams = context.layoutParams(24, 24)
            }
        )

        buildPublicTransportNamesRow(context, transport, skips.getOrElse(i) { 0 }) {
            parent.addView(it)
        }
    }
}

private fun measureWidth(
    context: Context,
    transports: List<Transport>,
    skips: List<Int>,
): Int {
    // Uses the same 14sp size as the TextViews, so measured text widths match what is drawn.
    val paint = Paint().apply {
        textSize = context.sp(14)
    }

    // Example: one transport with names ["12","47"], skip 0 and a background: 24 + (4 + w("12") +
    // 16) + (1 + w("47") + 16), where w is the rounded-up text width.
    return transports.foldIndexed(0) { i, widthSum, transport ->
        var subWidthSum = widthSum
        if (i != 0) {
            subWidthSum += context.dp(20)
        }
        subWidthSum += context.dp(24)

        val withBackground = transport.withBackground
        transport.names
            .skip(skips.getOrElse(i) { 0 })
            .foldIndexed(subWidthSum) { j, finalSubWidthSum, name ->
                var finalSubWidthSum = finalSubWidthSum
                // The 4 and 1 mirror the left margins set in buildPublicTransportNamesRow.
                finalSubWidthSum += context.dp(if (j == 0) 4 else 1)
                finalSubWidthSum += ceil(paint.measureText(name)).roundToInt()
                if (withBackground) {
                    // The 16 covers the 8 left and 8 right padding set on labels with a
                    // background.
                    finalSubWidthSum += context.dp(16)
                }
                finalSubWidthSum
            }
    }
}

// Drops the last [count] names and appends a "+count" marker if any names remain.
private fun List<String>.skip(count: Int): List<String> {
    // For example, ["A","B","C"].skip(2) gives ["A","+2"], and skip(3) gives an empty list.
    var result = dropLast(count)
    if (count > 0 && result.isNotEmpty()) {
        result = result + "+$count"
    }
    return result
}

/**
 * Returns the index of the transport that should lose its next name, or null once every transport
 * has no visible names.
 */
private fun selectSkipIndex(transports: List<Transport>, skips: List<Int>): Int? {
    fun String.isLong() = length > 5
    fun compare(i: Int, j: Int): Boolean {
        val names = transports[i].names
        val otherNames = transports[j].names
        // max(0, …) keeps the visible count from going negative; with no visible name, name
        // becomes "", which never counts as long.
        val size = names.size - skips[i]
        val otherSize = otherNames.size - skips[j]
        val name = names.getOrElse(max(0, size) - 1) { "" }
        val otherName = otherNames.getOrElse(max(0, otherSize) - 1) { "" }

        // Ranking: a long last visible name wins, then more visible names, then the later index.
        return when {
            name.isLong() != otherName.isLong() ->
                name.isLong()
            max(0, size) != max(0, otherSize) ->
                max(0, size) > max(0, otherSize)
            else ->
                i > j
        }
    }

    var i = 0
    for (j in 1 until transports.size) {
        if (compare(j, i)) i = j
    }
    // Because the visible count outranks the index, the winner has zero visible names only when
    // all transports do, so null means nothing remains to hide.
    return i.takeIf { transports[i].names.size > skips[i] }
}

/**
 * getIdentifier returns 0 when no drawable has the built name, and that case becomes null.
 */
fun TransportIcon.Special.toResource(context: Context): Int? {
    val resId = context.resources.getIdentifier(
        "dgis_special_transport_${name.lowercase()}",
        "drawable",
        context.packageName,
    )
    return resId.takeIf { it != 0 }
}

/**
 * A null tint means a Special drawable keeps its own colours. Otherwise the icon's colour is used,
 * or the dimmed text colour when the icon has none.
 */
private fun TransportIcon.toResourceAndColor(context: Context): Pair<Int, Int?> = when (this) {
    is TransportIcon.Special ->
        toResource(context)?.to(null)
        ?: fallback.toResourceAndColor(context)
    is TransportIcon.OfType ->
        when (type) {
            PublicTransportType.BUS -> R.drawable.dgis_transport_bus
            PublicTransportType.TROLLEYBUS -> R.drawable.dgis_transport_trolleybus
            PublicTransportType.TRAM -> R.drawable.dgis_transport_tram
            PublicTransportType.SHUTTLE_BUS -> R.drawable.dgis_transport_shuttle_bus
            PublicTransportType.METRO -> R.drawable.dgis_transport_metro
            PublicTransportType.SUBURBAN_TRAIN -> R.drawable.dgis_transport_suburban_train
            PublicTransportType.FUNICULAR_RAILWAY -> R.drawable.dgis_transport_funicular_railway
            PublicTransportType.MONORAIL -> R.drawable.dgis_transport_monorail
            PublicTransportType.WATERWAY_TRANSPORT -> R.drawable.dgis_transport_waterway
            PublicTransportType.CABLE_CAR -> R.drawable.dgis_transport_cable_car
            PublicTransportType.SPEED_TRAM -> R.drawable.dgis_transport_tram
            PublicTransportType.PREMETRO -> R.drawable.dgis_transport_premetro
            PublicTransportType.LIGHT_METRO -> R.drawable.dgis_transport_light_metro
            PublicTransportType.AEROEXPRESS -> R.drawable.dgis_transport_aeroexpress
            PublicTransportType.MOSCOW_CENTRAL_RING -> R.drawable.dgis_transport_mcc
            PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> R.drawable.dgis_transport_mcd
        }.to(color?.argb ?: ContextCompat.getColor(context, R.color.dgis_card_text_dimmed))
    TransportIcon.Combined ->
        R.drawable.dgis_transport_combined.to(ContextCompat.getColor(context, R.color.dgis_card_text_dimmed))
}

/**
 * A null tint passes a null tint list, which clears any tint left from an earlier icon.
 */
fun ImageView.setTransportIcon(icon: TransportIcon) {
    val (resId, tintColor) = icon.toResourceAndColor(context)

    setImageResource(resId)
    ImageViewCompat.setImageTintList(
        this,
        tintColor?.let { ColorStateList.valueOf(tintColor) },
    )
}

val Transport.withBackground: Boolean
    get() {
        // A transport with several names always gets label backgrounds. Otherwise only the listed
        // types and Combined get them, and a Special icon takes its fallback's result.
        if (names.size > 1) return true
        return when (val icon = icon) {
            is TransportIcon.OfType -> when (icon.type) {
                PublicTransportType.BUS,
                PublicTransportType.TROLLEYBUS,
                PublicTransportType.TRAM,
                PublicTransportType.SPEED_TRAM,
                PublicTransportType.SHUTTLE_BUS -> true
                else -> false
            }
            TransportIcon.Combined -> true
            is TransportIcon.Special -> copy(icon = icon.fallback).withBackground
        }
    }

fun buildPublicTransportNamesRow(
    context: Context,
    transport: Transport,
    skipCount: Int = 0,
    onViewCreated: (View) -> Unit,
) {
    val withBackground = transport.withBackground
    // Applies the same skip as measureWidth, so the "+count" marker is built exactly where it was
    // measured.
    val names = transport.names.skip(skipCount)
    names.forEachIndexed { i, name ->
        val isFirst = i == 0
        val isLast = i == names.size - 1

        onViewCreated(
            TextView(context).apply {
                text = name
                setSingleLine()

                setTextColor(ContextCompat.getColor(context, R.color.dgis_card_text))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                if (withBackground) {
                    // Example: names ["1","2"] with skipCount 1 become ["1","+1"], giving the
                    // first background and then the dimmed last background. A middle label uses
                    // the plain colour.
                    setBackgroundResource(
                        when {
                            isFirst && isLast -> R.drawable.dgis_public_transport_name_background_single
                            isFirst -> R.drawable.dgis_public_transport_name_background_first
                            isLast -> when (skipCount > 0) {
                                true -> R.drawable.dgis_public_transport_name_background_last_dimmed
                                false -> R.drawable.dgis_public_transport_name_background_last
                            }
                            else -> R.color.dgis_public_transport_name_background
                        }
                    )
                    // Horizontal padding is 8 on each side, which matches the 16 in measureWidth;
                    // the vertical padding is 1 pixel.
                    setPadding(context.dp(8), 1, context.dp(8), 1)
                }
                // Left margins of 4 and 1 match the per-name amounts in measureWidth.
                layoutParams = context.layoutParams(leftMargin = if (isFirst) 4 else 1)
            }
        )
    }
}
