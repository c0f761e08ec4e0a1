package ru.alneria.sdk

import androidx.annotation.Keep

/**
 * Every property read calls native code, so currentSize reflects the cache at the moment of
 * reading.
 */
@Keep
class HttpCacheManager(nativePtr: Long) : NativeObject(nativePtr) {
    companion object {}

    /** @brief текущий размер кеша HTTP-ответов в байтах */
    val currentSize: Long
        get() = _getCurrentSize()

    /** @brief максимальное значение размера кеша HTTP-ответов в байтах */
    var maxSize: Long
        get() = _getMaxSize()
        set(value) {
            // No range check happens here; the value goes straight to native code.
            _setMaxSize(value)
        }

    /** @brief очистить кеш http-запросов */
    external fun clear()

    private external fun _getCurrentSize(): Long
    private external fun _getMaxSize(): Long
    private external fun _setMaxSize(size: Long)
}
