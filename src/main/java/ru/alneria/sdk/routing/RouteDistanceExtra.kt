/*
 * Adds unit conversions and arithmetic to RouteDistance. Each operator works on the millimeters
 * value and returns a new RouteDistance, so neither operand is changed.
 */
package ru.alneria.sdk.routing

import kotlin.math.abs

/**
 * Example: 2500 millimeters gives 2.5 meters and 0.0025 kilometers.
 */
val RouteDistance.meters: Double
    get() = millimeters / 1_000.0
val RouteDistance.kilometers: Double
    get() = millimeters / 1_000_000.0

fun RouteDistance.absoluteValue(): RouteDistance = RouteDistance(millimeters = abs(millimeters))

/**
 * Orders distances by millimeters, which makes <, >, <= and >= usable between two RouteDistance
 * values.
 */
operator fun RouteDistance.compareTo(other: RouteDistance): Int = millimeters.compareTo(other.millimeters)

operator fun RouteDistance.plus(other: RouteDistance): RouteDistance {
    return RouteDistance(millimeters = millimeters + other.millimeters)
}

operator fun RouteDistance.minus(other: RouteDistance): RouteDistance {
    return RouteDistance(millimeters = millimeters - other.millimeters)
}

operator fun RouteDistance.times(multiplier: Int): RouteDistance {
    return RouteDistance(millimeters = millimeters * multiplier)
}

operator fun RouteDistance.div(divisor: Int): RouteDistance {
    return RouteDistance(millimeters = millimeters / divisor)
}

operator fun RouteDistance.rem(divisor: Int): RouteDistance {
    return RouteDistance(millimeters = millimeters % divisor)
}
