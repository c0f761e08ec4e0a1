/*
 * Inflates the row for one transport, adds its route name views to a Flow, and sets a title and
 * icon derived from the transport icon.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.Transport

fun PublicTransportView(
    context: Context,
    model: Transport,
): View {
    return LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_info, null)
        .apply {
            (this as ViewGroup).also { viewGroup ->
                val names = this.findViewById<Flow>(R.id.dgisPublicTransportNames)
                buildPublicTransportNamesRow(context, model) {
                    // Flow references its views by id, so each name view gets a fresh id and is
                    // added to the layout before Flow references it.
                    it.id = View.generateViewId()
                    viewGroup.addView(it)
                    names.addView(it)
                }
            }

            this.findViewById<TextView>(R.id.dgisPublicTransportTitle).apply {
                // The title requires an OfType icon; any other icon kind makes this cast throw
                // ClassCastException.
                text = (model.icon as BriefPublicTransportCardModel.TransportIcon.OfType).type.toUiString(context)
            }

            this.findViewById<ImageView>(R.id.dgisPublicTransportIcon).apply {
                setTransportIcon(model.icon)
            }
        }
}
