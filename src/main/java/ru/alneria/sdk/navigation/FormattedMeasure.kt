package ru.alneria.sdk.navigation

/**
 * Отформатированное значение и единица измерения.
 * Например, 6 км:
 *      value = 6
 *      unit = км
 */
@Suppress("DataClassShouldBeImmutable")
data class FormattedMeasure(val value: String, val unit: String)
