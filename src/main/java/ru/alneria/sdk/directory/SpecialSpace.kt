/*
 * Describes one kind of special space, with an optional count as text.
 */
package ru.alneria.sdk.directory

public data class SpecialSpace(val type: SpecialSpaceType, val name: String, val count: String?)
{
	internal companion object
}
