/*
 * Pairs a floating-point rating with an integer count of reviews.
 */
package ru.alneria.sdk.directory

public data class Reviews(val rating: Float, val count: Int)
{
	internal companion object
}
