/*
 * Camera direction codes; value holds each constant's fixed integer, from 0 to 2.
 */
package ru.alneria.sdk.routing

/**
 *   Направление действия камеры
 */
public enum class RouteCameraDirection(public val value: Int) {
    ALONG(0),

    AGAINST(1),

    BOTH(2);

    public companion object
}
