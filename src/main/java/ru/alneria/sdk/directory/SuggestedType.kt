package ru.alneria.sdk.directory

/**
 * Тип объектов, передаваемый в `SuggestQueryBuilder.setAllowedResultTypes`.
 */
public enum class SuggestedType(
    public val `value`: Int
) {
    /**
     * Административное образование.
     */
    ADM_DIV(0),
    /**
     * Достопримечательности.
     */
    ATTRACTION(1),
    /**
     * Описательные поисковые атрибуты.
     */
    ATTRIBUTE(2),
    /**
     * Вместе с названием организации подсказывает ее филиалы.
     */
    BRANCH(3),
    /**
     * Здания.
     */
    BUILDING(4),
    /**
     * Координаты.
     */
    COORDINATES(5),
    /**
     * Перекрестки.
     */
    CROSSROAD(6),
    /**
     * Ворота.
     */
    GATE(7),
    /**
     * Организации.
     */
    ORG(8),
    /**
     * Категории организаций: Кафе, Аптеки, Еда рядом и тд.
     */
    ORG_CATEGORY(9),
    /**
     * Парковки.
     */
    PARKING(10),
    /**
     * Дороги.
     */
    ROAD(11),
    /**
     * Маршруты.
     */
    ROUTE(12),
    /**
     * Остановки.
     */
    STATION(13),
    /**
     * Входы на остановки.
     */
    STATION_ENTRANCE(14),
    /**
     * Платформы на остановках.
     */
    STATION_PLATFORM(15),
    /**
     * Улицы.
     */
    STREET(16),
    /**
     * Подстановочный тип, который позволяет продолжить поиск по последнему
     * введенному слову.
     */
    TEXT(17),
    /**
     * Неизвестный тип.
     */
    UNKNOWN(18);

    /**
     * The values run 0 to 18 in declaration order, so each equals its ordinal; inserting a
     * constant mid-list breaks that match unless the later numbers shift too.
     */
    public companion object
}
