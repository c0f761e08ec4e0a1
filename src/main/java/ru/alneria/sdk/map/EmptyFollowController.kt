/*
 * A follow controller that provides nothing: it offers no values, ignores requests and notifiers,
 * and every getter returns null. The class is open, so subclasses can override just the values
 * they supply.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

public open class EmptyFollowController public constructor() : CustomFollowController {


    public override fun requestValues(values: EnumSet<FollowValue>): Unit {
        
    }

    public override fun availableValues(): EnumSet<FollowValue> {
        // noneOf builds an empty set, and EnumSet needs the element class to do it.
        return EnumSet.noneOf(FollowValue::class.java)
    }

    public override fun setNewValuesNotifier(notifier: NewValuesNotifier): Unit {
        
    }

    public override fun coordinates(): GeoPoint? {
        return null
    }

    public override fun zoom(): Zoom? {
        return null
    }

    public override fun tilt(): Tilt? {
        return null
    }

    public override fun satelliteBearing(): Bearing? {
        return null
    }

    public override fun magneticBearing(): Bearing? {
        return null
    }

    public override fun accuracy(): Double? {
        return null
    }

}
