package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Нативная реализация `CustomFollowController`.
 */
internal class CustomFollowControllerImpl : NativeObject, CustomFollowController {
    /**
     * Создает новый объект `CustomFollowControllerImpl`.
     * @param instance Указатель на нативный объект.
     */
    constructor(instance: Long) : super(instance) {}

    /**
     * Возвращает значение масштаба.
     */
    override external fun zoom(): Zoom

    /**
     * Возвращает значение точки.
     */
    override external fun coordinates(): GeoPoint

    /**
     * Возвращает значение наклона.
     */
    override external fun tilt(): Tilt

    /**
     * Возвращает текущее значение азимута, полученное со спутников.
     */
    override external fun satelliteBearing(): Bearing

    /**
     * Возвращает текущее значение азимута, полученное с компаса устройства.
     */
    override external fun magneticBearing(): Bearing

    /**
     * Возвращает значение точности.
     */
    override external fun accuracy(): Double?

    /**
     * Возвращает доступные значения.
     */
    override external fun availableValues(): EnumSet<FollowValue>

    /**
     * Запрашивает обновление указанных значений.
     */
    override external fun requestValues(values: EnumSet<FollowValue>): Unit

    /**
     * Устанавливает получателя уведомлений о новых значениях.
     */
    override external fun setNewValuesNotifier(notifier: NewValuesNotifier): Unit

    /**
     * Empty companion leaves room for extensions. Every member is an external call on the native
     * object whose handle the constructor receives.
     */
    companion object
}
