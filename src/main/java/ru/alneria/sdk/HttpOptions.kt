package ru.alneria.sdk

/**
 * Defaults: 15_000 ms timeout, i.e. 15 seconds, and caching on. A null path keeps the key file in
 * memory, and a null cacheMaxSize leaves the limit to the SDK.
 */
data class HttpOptions(
    /** @brief список, состоящий из сертификатов */
    val certificates: List<Certificate>? = null,
    /** @brief таймаут на установку соединения и обмен данными. По умолчанию 15 сек. */
    val timeout: Duration = Duration.ofMilliseconds(15_000),
    /** @brief должен ли быть использован HTTP-кеш. */
    val useCache: Boolean = true,
    /**
     * @brief путь к каталогу, куда будут складываться HTTP-файлы с публичным ключом, дорожками карт, пользовательскими пакетами расширений.
     * Если не задано то HTTP-файл с публичным ключом будет храниться в памяти.
     */
    val cacheStoragePath: String? = null,
    /**
    @brief максимальный размер доступного места на диске для хранения КЭШа http-файлов, в байтах.
    Если он не задан, размер будет на усмотрение SDK.
    */
    val cacheMaxSize: Long? = null,
    val proxy: HttpProxyOptions? = null,
) {
    companion object {}
}
