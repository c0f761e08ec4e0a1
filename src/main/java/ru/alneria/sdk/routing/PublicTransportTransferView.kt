/*
 * Builds the view for one transfer step of a public transport route from a Transfer model. It
 * inflates a layout and fills it with a title, duration, description, tinted icon, connecting
 * line, nested transport rows, a boarding hint with a row of car images, and an expandable stop
 * list. The private helpers below turn model colors and icons into resource ids and ARGB ints. The
 * stop list's open or closed state lives in a local variable captured by a click listener, so each
 * returned view keeps its own state.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.routing.PublicTransportCardModel.Car
import ru.alneria.sdk.routing.PublicTransportCardModel.RouteColor
import ru.alneria.sdk.routing.PublicTransportCardModel.TextColor
import ru.alneria.sdk.routing.PublicTransportCardModel.Transfer
import ru.alneria.sdk.routing.PublicTransportCardModel.TransferIcon
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.setTextAndVisibility

fun PublicTransportTransferView(context: Context, model: Transfer): View {
    return LayoutInflater.from(context)
        .inflate(R.layout.dgis_public_transport_transfer, null).apply {
            this.findViewById<TextView>(R.id.dgisPublicTransportTransferTitle).apply {
                text = model.title

            }

            this.findViewById<TextView>(R.id.dgisPublicTransportTransferDuration).apply {
                text = model.duration
            }

            this.findViewById<TextView>(R.id.dgisPublicTransportTransferDescription).apply {
                setTextAndVisibility(model.description)
                // The color is applied whether or not there is a description; Normal maps to the
                // dimmed card text color and Highlighted to the primary color.
                setTextColor(model.descriptionColor.toColor(context))
            }

            this.findViewById<ImageView>(R.id.dgisPublicTransportTransferIcon).apply {
                setTransferIcon(model.icon)
            }

            val line = this.findViewById<View>(R.id.dgisPublicTransportTransferLine)
            // With no line color the connecting line is set to GONE, so it takes no space at all.
            if (model.lineColor != null) {
                line.setBackgroundColor(model.lineColor.toColor(context))
            } else {
                line.visibility = View.GONE
            }

            val transports =
                this.findViewById<ViewGroup>(R.id.dgisPublicTransportTransferTransports)
            // Each transport becomes a full-width PublicTransportView with a top margin of 16,
            // appended in list order; an empty list leaves the container empty.
            model.transports.forEach {
                transports.addView(
                    PublicTransportView(context, it).apply {
                        layoutParams = context.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin = 16)
                    }
                )
            }

            val boardingGroup =
                this.findViewById<View>(R.id.dgisPublicTransportTransferBoardingGroup)
            // Cars are built only together with a boarding description, so cars on a model whose
            // description is null are never shown.
            boardingGroup.isVisible = model.boardingDescription != null

            if (model.boardingDescription != null) {
                this.findViewById<TextView>(R.id.dgisPublicTransportTransferBoardingDescription)
                    .text =
                    model.boardingDescription
                buildCarsRow(
                    findViewById<ViewGroup>(R.id.dgisPublicTransportTransferBoardingCars),
                    model.cars
                )
            }

            // Captured by updateStopsView and the click listener below; it starts false, so the
            // stop list opens collapsed.
            var areStopsVisible = false

            fun updateStopsView() {
                this.findViewById<TextView>(R.id.dgisPublicTransportTransferStops).apply {
                    // While collapsed, takeIf yields null; when expanded, the stops are joined one
                    // per line, so ["A", "B"] becomes "A\nB".
                    setTextAndVisibility(model.stops.takeIf { areStopsVisible }
                        ?.joinToString("\n"))
                }

                this.findViewById<View>(R.id.dgisPublicTransportTransferExpandStopsIcon).apply {
                    isVisible = model.stops.isNotEmpty()
                    rotation = if (areStopsVisible) 180f else 0f
                }
            }

            val stopGroup = this.findViewById<View>(R.id.dgisPublicTransportTransferStopGroup)
            // The group shows only when there is a stop count, but tapping toggles only when stop
            // names exist, so a count with no names is shown and ignores taps.
            stopGroup.isVisible = model.stopCount != null
            if (model.stops.isNotEmpty()) {
                stopGroup.setOnClickListener {
                    areStopsVisible = !areStopsVisible
                    updateStopsView()
                }
            }
            if (model.stopCount != null) {
                this.findViewById<TextView>(R.id.dgisPublicTransportTransferStopCount).text =
                    model.stopCount

                this.findViewById<TextView>(R.id.dgisPublicTransportTransferGetOffAfter)
                    .setTextAndVisibility(model.getOffAfter)
            }

            // Applies the initial collapsed state before the view is returned, and hides the
            // expand icon when there are no stops.
            updateStopsView()
        }
}

/**
 * Normal and Dimmed read fixed color resources, and WithValue passes its own ARGB value through.
 */
@ColorInt
private fun RouteColor.toColor(context: Context): Int =
    when (this) {
        is RouteColor.Normal -> ContextCompat.getColor(context, R.color.dgis_public_transport_line)
        is RouteColor.Dimmed -> ContextCompat.getColor(context, R.color.dgis_public_transport_line_dimmed)
        is RouteColor.WithValue -> this.value.argb
    }

/**
 * The first value of the pair is the drawable and the second is the tint; a null tint clears the
 * tint list, so the drawable keeps its own colors.
 */
private fun ImageView.setTransferIcon(icon: TransferIcon) {
    with(icon.toResourceAndColor(context)) {
        this@setTransferIcon.setImageResource(first)
        ImageViewCompat.setImageTintList(
            this@setTransferIcon,
            second?.let { ColorStateList.valueOf(it) }
        )
    }
}

/**
 * Combined and OfType icons always get a tint. A Special icon that has its own resource gets no
 * tint; otherwise it falls back recursively to its fallback icon.
 */
private fun TransportIcon.toTransferResourceAndColor(context: Context): Pair<Int, Int?> {
    return when (this) {
        is TransportIcon.Combined -> {
            Pair(
                R.drawable.dgis_transfer_combined,
                ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            )
        }
        is TransportIcon.OfType -> {
            // This when is an expression over the enum, so it must be exhaustive, and a new
            // transport type will not compile until it is mapped here; SPEED_TRAM shares the tram
            // drawable.
            val iconRes = when (this.type) {
                PublicTransportType.BUS -> R.drawable.dgis_transfer_bus
                PublicTransportType.TROLLEYBUS -> R.drawable.dgis_transfer_trolleybus
                PublicTransportType.TRAM -> R.drawable.dgis_transfer_tram
                PublicTransportType.SHUTTLE_BUS -> R.drawable.dgis_transfer_shuttle_bus
                PublicTransportType.METRO -> R.drawable.dgis_transport_metro
                PublicTransportType.SUBURBAN_TRAIN -> R.drawable.dgis_transfer_suburban_train
                PublicTransportType.FUNICULAR_RAILWAY -> R.drawable.dgis_transfer_funicular_railway
                PublicTransportType.MONORAIL -> R.drawable.dgis_transfer_monorail
                PublicTransportType.WATERWAY_TRANSPORT -> R.drawable.dgis_transfer_waterway
                PublicTransportType.CABLE_CAR -> R.drawable.dgis_transfer_cable_car
                PublicTransportType.SPEED_TRAM -> R.drawable.dgis_transfer_tram
                PublicTransportType.PREMETRO -> R.drawable.dgis_transfer_premetro
                PublicTransportType.LIGHT_METRO -> R.drawable.dgis_transfer_light_metro
                PublicTransportType.AEROEXPRESS -> R.drawable.dgis_transfer_aeroexpress
                PublicTransportType.MOSCOW_CENTRAL_RING -> R.drawable.dgis_transport_mcc
                PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> R.drawable.dgis_transport_mcd
            }
            // When the model has no color, the icon is tinted with the default line color.
            val iconColor =
                this.color?.argb ?: ContextCompat.getColor(context, R.color.dgis_public_transport_line)
            Pair(iconRes, iconColor)
        }
        is TransportIcon.Special -> {
            this.toResource(context)?.let { Pair(it, null) }
                ?: this.fallback.toTransferResourceAndColor(context)
        }
    }
}

/**
 * Start and Finish icons stay untinted, Empty is tinted from its route color, and Transport uses
 * the transport icon mapping.
 */
private fun TransferIcon.toResourceAndColor(context: Context): Pair<Int, Int?> {
    return when (this) {
        is TransferIcon.Start -> R.drawable.dgis_transfer_a to null
        is TransferIcon.Finish -> R.drawable.dgis_transfer_b to null
        is TransferIcon.Empty -> R.drawable.dgis_transfer_empty to this.color.toColor(context)
        is TransferIcon.Transport -> this.transportIcon.toTransferResourceAndColor(context)
    }
}

@ColorInt
private fun TextColor.toColor(context: Context): Int {
    return when (this) {
        is TextColor.Normal ->
            ContextCompat.getColor(context, R.color.dgis_card_text_dimmed)
        is TextColor.Highlighted -> ContextCompat.getColor(context, R.color.dgis_primary)
        is TextColor.WithValue -> this.value.argb
    }
}

/**
 * Appends one image per car in order without clearing viewGroup. Index 0 gets the first-car
 * drawable and the rest get the regular one, each tinted highlighted or dimmed. For example, three
 * cars with only the middle one highlighted give a dimmed first car, a highlighted car, and then a
 * dimmed car.
 */
private fun buildCarsRow(viewGroup: ViewGroup, cars: List<Car>) {
    val context = viewGroup.context
    cars.forEachIndexed { index, car ->
        viewGroup.addView(
            ImageView(context).apply {
                setImageResource(
                    if (index == 0) R.drawable.dgis_first_subway_car else R.drawable.dgis_subway_car
                )

                ImageViewCompat.setImageTintList(
                    this,
                    ContextCompat
                        .getColorStateList(
                            context,
                            if (car.highlighted) {
                                R.color.dgis_public_transport_car
                            } else {
                                R.color.dgis_public_transport_car_dimmed
                            }
                        )
                )

                layoutParams = context.layoutParams(rightMargin = 4)
            }
        )
    }
}
