/*
 * Puts a parking toggle and a traffic button in one inflated layout and binds the parking toggle
 * to a map. attachToMap sets the button's activated state from map.isParkingOn, subscribes to
 * attribute changes to keep it in sync, and sets a click listener that flips the flag.
 * detachFromMap reverses all three by clearing the activated state, removing the listener and
 * closing the subscriptions.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ru.alneria.sdk.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl

/**
 * Меню, объединяющие кнопку включения показа пробки и кнопку парковки.
 */
public class TrafficAndParkingControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    
    private val parkingButton: View
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    init {
        inflate(context, R.layout.dgis_navigator_traffic_and_parking_control, this)
        // Clips the inflated root's drawing to its outline.
        getChildAt(0).clipToOutline = true
        parkingButton = findViewById(R.id.dgisNavigatorParkingButton)
        val trafficControl = findViewById<TrafficControl>(R.id.dgisNavigatorTrafficControl)
        val trafficControlButton = findViewById<View>(R.id.dgisNavigatorTrafficButton)
        // Taps on the traffic button are passed on to the embedded TrafficControl's inner control,
        // which holds its click listener, through performClick.
        trafficControlButton.setOnClickListener { trafficControl.getChildAt(0).performClick() }
    }

    override fun attachToMap(map: Map) {
        parkingButton.isActivated = map.isParkingOn
        // The subscription handle is kept in closeables so detachFromMap can close it, and only
        // change sets that name parkingOn refresh the button.
        closeables.add(map.attributes.changed.connect { names ->
            if ("parkingOn" in names) {
                parkingButton.isActivated = map.isParkingOn
            }
        })
        parkingButton.setOnClickListener { map.isParkingOn = !map.isParkingOn }
    }

    override fun detachFromMap(map: Map) {
        parkingButton.isActivated = false
        parkingButton.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
