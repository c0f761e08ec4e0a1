package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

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

    public sealed class TransportIcon {
        public object Combined : TransportIcon()
        public data class OfType(val type: PublicTransportType, val color: Color?) : TransportIcon()
        public data class Special(val name: String, val fallback: TransportIcon) : TransportIcon()
    }

    public data class Transport(val icon: TransportIcon, val names: List<String>)

    /**
     * _transfers is assigned first because transports and the transfer count below both read it.
     */
    init {
        _transfers = route.route.publicTransportTransfers.entries
        title = route.getEstimatedDuration().toUiString(context)
        transports = _transfers.map { entry ->
            val value = entry.value
            val icon = value.getTransportIcon()
            // Entries without an icon are left out of transports entirely.
            icon?.let { Transport(it, value.getTransportNames()) }
        }.filterNotNull()

        val transfers = _transfers.transferCount.let {
            // Zero transfers uses its own string, not the plural form.
            if (it == 0) context.getString(R.string.dgis_no_transfers)
            else context.resources.getQuantityString(R.plurals.dgis_transfers, it, it)
        }

        /**
         * The walking line appears only when on-foot time is non-zero.
         */
        val ofFoot = route.getOnFootDuration()
            .takeIf { it != Duration.ZERO }
            ?.let {
                context.getString(
                    R.string.dgis_on_foot_duration,
                    it.toUiString(context)
                )
            }

        /**
         * Holds the transfer text, then the walking text if present: one or two items.
         */
        description = listOfNotNull(transfers, ofFoot)
    }
}
