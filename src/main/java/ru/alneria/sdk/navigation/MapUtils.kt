/*
 * Maps the map's parkingOn attribute to a Boolean; a null asBoolean reads as false.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.Map

var Map.isParkingOn: Boolean
    get() = attributes.getAttributeValue("parkingOn").asBoolean == true
    set(value) {
        attributes.setAttributeValue("parkingOn", AttributeValue(value))
    }
