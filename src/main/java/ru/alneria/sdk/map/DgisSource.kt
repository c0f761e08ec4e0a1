package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.StatefulChannel

/**
 * Источник данных по объектам map.dgis.
 * @param nativePtr указатель на нативный объект.
 */
public class DgisSource internal constructor(nativePtr: Long) : Source(nativePtr) {

    /**
     * Список объектов, подсвеченных как активные.
     */
    public val highlightedObjects: List<DgisObjectId>
        get() {
            // Read from the native object on every access; nothing is cached on this side.
            return _highlightedObjects()
        }

    /**
     * Канал, уведомляющий об изменении списка подсвеченных объектов.
     */
    public val highlightedObjectsChannel: StatefulChannel<List<DgisObjectId>>
        get() {
            // Also obtained from native code on every access, like highlightedObjects.
            return _highlightedObjectsChannel()
        }

    /**
     * Подсветить объект как активный на карте. Осталось историческое античеловеческое название "directory".
     * @param directoryObjectIds - идентификаторы объектов
     * @param highlighted признак активности
     */
    public external fun setHighlighted(directoryObjectIds: List<DgisObjectId>, highlighted: Boolean)

    /**
     * Native backing for the public properties above.
     */
    private external fun _highlightedObjects(): List<DgisObjectId>
    private external fun _highlightedObjectsChannel(): StatefulChannel<List<DgisObjectId>>

    /**
     * Both factories return the base Source type, so setHighlighted is not reachable on their
     * results without a cast.
     */
    public companion object {
        /**
         * Сервис открытия локальных данных динамического png-рендеринга карты. Используется при отсутствии
         * соединения или для уменьшения сетевого трафика.
         */
        @JvmStatic
        public external fun createOfflineDgisSource(context: Context): Source

        /**
         * Сервис открытия динамических данных png-рендеринга карты.
         *
         */
        @JvmStatic
        public external fun createOnlineDgisSource(context: Context): Source
    }
}
