package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Настройки для создания маркера.
 *
 * @property position Позиция маркера. Задается [GeoPointWithElevation].
 * @property icon Иконка маркера. Задается [Image].
 * @property iconMapDirection Направление иконки маркера на карте.
 * Значение по умолчанию - null.
 * @property anchor точка привязки иконки к позиции маркера.
 * Значение по умолчанию - `(0.5, 0.5)`, центр иконки.
 * @property text Текст маркера. Значение по умолчанию - null (нет текста).
 * @property textStyle Стиль отображения текста.
 * Значение по умолчанию - null.
 * @property iconOpacity Прозрачность иконки. Значение по умолчанию - непрозрачный.
 * @property visible Признак видимости маркера. Значение по умолчанию - маркер видим.
 * @property draggable Возможность перемещения маркера по карте. Значение по умолчанию - маркер не перетаскивается.
 * @property iconWidth Ширина иконки в логических пикселях. Значение по умолчанию - `0`.
 * @property userData Дополнительная информация, связанная с маркером.
 * @property zIndex Индекс отрисовки маркера.
 * По умолчанию - `ZIndex(0)`.
 * @property animatedAppearance Включение анимации при появлении маркера.
 * Значение по умолчанию - говорит, что анимация включена.
 * @property levelId Идентификатор уровня, на котором отображается маркер.
 * По умолчанию выставлен в null.
 */
public data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image?,
    val iconMapDirection: MapDirection? = null,
    val anchor: Anchor = Anchor(0.5f, 0.5f),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val iconOpacity: Opacity = Opacity(1.0f),
    val visible: Boolean = true,
    val draggable: Boolean = false,
    val iconWidth: LogicalPixel = LogicalPixel(0.0f),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val animatedAppearance: Boolean = true,
    val levelId: LevelId? = null,
) {
    /**
     * Left empty so extension functions can be declared on the companion and called through the
     * class name. As a data class, equals, hashCode and copy cover every field, including
     * userData. Two options therefore compare unequal whenever their userData objects differ.
     */
    public companion object
}
