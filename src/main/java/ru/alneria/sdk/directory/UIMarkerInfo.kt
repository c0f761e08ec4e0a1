package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Информация о маркере.
 */
public data class UIMarkerInfo(
    /**
     * Идентификатор объекта.
     */
    public val objectId: DgisObjectId,
    /**
     * Текст для маркера.
     */
    public val label: String?
) {
    /**
     * The empty companion lets extension functions be declared on UIMarkerInfo.Companion.
     */
    public companion object
}
