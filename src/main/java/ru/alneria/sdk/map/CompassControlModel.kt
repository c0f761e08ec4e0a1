package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing

/**
 * Внутренняя модель `CompassControl`. Используется для взаимодействия с нативной частью.
 */
class CompassControlModel(instance: Long) : NativeObject(instance) {
    /**
     * Конструктор.
     * @param map - `Map`.
     */
    constructor(map: Map) : this(
        _constructor(map),
    )

    /** Канал обновления курса. */
    val bearingChannel: StatefulChannel<Bearing>
        get() = _bearingChannel()
    /**
     * Reads the current bearing from the native object without subscribing to bearingChannel.
     */
    val bearing: Bearing
        get() = _bearing()
    private external fun _bearing(): Bearing
    private external fun _bearingChannel(): StatefulChannel<Bearing>

    /**
     * Коллбек на нажатие.
     */
    external fun onClicked()

    /**
     * Returns the native handle that the primary constructor passes to NativeObject.
     */
    companion object {
        /**
         * Конструктор.
         * @param map - `Map`.
         */
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
