package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

/**
 * Представляет расчет относительно длительности путешествия по маршруту.
 */
class MillisecondsRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    /** @property size Количество изменений. */
    val size: Long get() = _size()
    /** @property isEmpty Пуст ли список изменений? */
    val isEmpty: Boolean get() = _isEmpty()
    /** @property first Первое маршрутное изменение. */
    val first: MillisecondsRouteEntry get() = _first()
    /** @property last Последнее маршрутное изменение. */
    val last: MillisecondsRouteEntry get() = _last()
    /** @property entries Все маршрутные изменения. */
    val entries: List<MillisecondsRouteEntry> get() = _entries()

    /**
     * Вычислить *длительность* от начала маршрута до *точки*.
     * @param point Точка на маршруте.
     * @return [Duration].
     */
    external fun calculateDuration(point: RoutePoint): Duration

    /**
     * Поиск ближайшего позади маршрутного изменения для *точки* на маршруте.
     * @param point Точка на маршруте.
     * @return [MillisecondsRouteEntry].
     */
    external fun findNearBackward(point: RoutePoint): MillisecondsRouteEntry

    /**
     * Поиск ближайшего впереди маршрутного изменения для *точки* на маршруте.
     * @param point Точка на маршруте.
     * @return [MillisecondsRouteEntry].
     */
    external fun findNearForward(point: RoutePoint): MillisecondsRouteEntry

    /**
     * Вычислить список маршрутных изменений для диапазона позиций *begin* и *end* на маршруте.
     * @param begin Начальная позиция на маршруте.
     * @param end Конечная позиция на маршруте.
     * @return [List] из [MillisecondsRouteEntry].
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<MillisecondsRouteEntry>

    /**
     * Each read of size, isEmpty, first, last or entries calls into native code again, and nothing
     * is cached on the Kotlin side. Keep a local copy when reading in a loop. JNI binds these
     * functions by class and method name, so renaming either breaks native linkage.
     */
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean
    private external fun _first(): MillisecondsRouteEntry
    private external fun _last(): MillisecondsRouteEntry
    private external fun _entries(): List<MillisecondsRouteEntry>

    /**
     * The empty companion gives extension functions a MillisecondsRouteAttribute.Companion
     * receiver.
     */
    companion object
}
