package ru.alneria.sdk

import androidx.annotation.Keep

/**
 * Because the constructor is internal, only code inside this module creates instances.
 */
@Keep
data class KeyFromAsset internal constructor(
    /**
     * @brief Вставить строку ключа в виде asset (внутри apk файла) со следующим путём
     *
     * e.g: android_asset/public.key
     *      --------------------
     *      значение-ключа-данных
     */
    val path: String,
) {
    companion object {}
}
