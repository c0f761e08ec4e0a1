package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

/**
 * Wraps a native object through nativePtr; the constructor is internal, so code outside this
 * module gets builders only from fromQuery or fromQueryText.
 */
public class SuggestQueryBuilder internal constructor(
    nativePtr: Long
) : NativeObject(
    nativePtr
) {
    /**
     * Создает запрос на основе текущей конфигурации билдера.
     */
    public external fun build(): SuggestQuery

    /**
     * Устанавливает типы объектов, по которым осуществляется поиск.
     * Например можно искать только по организациям,
     * или только по улицам.
     */
    public external fun setAllowedResultTypes(
        allowedResultTypes: List<SuggestedType>?
    ): SuggestQueryBuilder

    /**
     * Устанавливает интересующую область поиска, результаты поиска
     * в которой будут подниматься в выдаче.
     */
    public external fun setAreaOfInterest(rect: GeoRect?): SuggestQueryBuilder

    /**
     * Устанавливает максимальное количество запрашиваемых подсказок.
     */
    public external fun setLimit(limit: Int): SuggestQueryBuilder

    /**
     * Устанавливает геометрические ограничение на область поиска.
     */
    public external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>?): SuggestQueryBuilder

    /**
     * Устанавливает способ поиска подсказок.
     * Например можно искать только по организациям,
     * или только по улицам.
     */
    public external fun setSuggestorType(suggestorType: SuggestorType?): SuggestQueryBuilder

    public companion object {
        /**
         * JvmStatic exposes these to Java as static methods on SuggestQueryBuilder itself, without
         * going through Companion.
         */
        @JvmStatic
        public external fun fromQuery(query: SuggestQuery): SuggestQueryBuilder

        /**
         * Starts a builder from bare text; the other settings are left to the setters below.
         */
        @JvmStatic
        public external fun fromQueryText(queryText: String): SuggestQueryBuilder
    }
}
