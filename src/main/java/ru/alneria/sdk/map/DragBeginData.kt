package ru.alneria.sdk.map

/**
 * Данные начала жеста перетаскивания
 * @param point координаты точки на экране
 * @param item объект, над которым произошло нажатие
 */
public data class DragBeginData(
    public val point: ScreenPoint,
    public val item: RenderedObject
) {
    /**
     * Empty companion allows extension functions to be declared on DragBeginData itself.
     */
    public companion object
}
