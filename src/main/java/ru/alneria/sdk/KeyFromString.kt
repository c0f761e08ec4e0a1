package ru.alneria.sdk

import androidx.annotation.Keep

/**
 * This carries the key text itself rather than a path. The constructor is internal.
 */
@Keep
data class KeyFromString internal constructor(
    /**
     * @brief Строка с содержимым ключа
     */
    val contents: String,
) {
    companion object {}
}
