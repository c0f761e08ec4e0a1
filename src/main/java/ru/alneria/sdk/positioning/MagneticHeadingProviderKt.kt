/*
 * Shared heading helpers: a fixed accuracy value and azimuth-to-degrees conversion.
 */
@file:JvmName("MagneticHeadingProviderKt")

package ru.alneria.sdk.positioning

internal const val HEADING_ACCURACY = 5f

/**
 * Azimuth in radians becomes degrees in [0, 360); for example, -90° gives (−90 + 360) % 360 = 270.
 */
internal fun FloatArray.toHeading() = (Math.toDegrees(this[0].toDouble()).toFloat() + 360f) % 360f
