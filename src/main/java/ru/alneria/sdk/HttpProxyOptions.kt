package ru.alneria.sdk

/**
 * @brief Настройки HTTP-прокси.
 */

data class HttpProxyOptions(
    /**
     * DNS имя или IP адрес.
     */
    val host: String,
    /**
     * порт.
     */
    val port: Int = 0,
) {
    /**
     * The empty companion lets extensions be declared on HttpProxyOptions.Companion.
     */
    companion object {}
}
