/*
 * Adds arithmetic and ordering to route points, all computed on their millimetre distance from the
 * route start.
 */
package ru.alneria.sdk.routing

operator fun RoutePoint.plus(distance: RouteDistance) =
    RoutePoint(RouteDistance(this.distance.millimeters + distance.millimeters))

operator fun RoutePoint.minus(distance: RouteDistance) =
    RoutePoint(RouteDistance(this.distance.millimeters - distance.millimeters))

/**
 * The result is signed: a 100 mm point minus a 300 mm point passes -200 mm to RouteDistance.
 */
operator fun RoutePoint.minus(other: RoutePoint) =
    RouteDistance(this.distance.millimeters - other.distance.millimeters)

/**
 * As an extension operator, this enables < and > between points but does not make RoutePoint
 * Comparable.
 */
operator fun RoutePoint.compareTo(other: RoutePoint): Int = this.distance.compareTo(other.distance)
