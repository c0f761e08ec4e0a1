/*
 * Holds a route's duration with brief extra details; equality compares both fields.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

data class BriefRouteInfo(
    val duration: Duration,
    val extraInfo: BriefExtraRouteInfo,
) {
    companion object
}
