/*
 * Holds week time intervals as nested lists plus a round-the-clock flag.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTimeInterval

public data class OpeningHours(val weekOpeningHours: List<List<WeekTimeInterval>>, val isOpen24x7: Boolean)
{
	internal companion object
}
