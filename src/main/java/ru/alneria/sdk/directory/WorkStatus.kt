package ru.alneria.sdk.directory

/**
 * Описание статуса.
 */
public data class WorkStatus(
    /**
     * true, если объект открыт.
     */
    public val isOpen: Boolean,
    /**
     * Текст статуса работы объекта.
     */
    public val description: String
) {
    /**
     * As a data class, equality and hashCode cover both isOpen and description.
     */
    public companion object
}
