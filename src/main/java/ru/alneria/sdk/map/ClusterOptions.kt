package ru.alneria.sdk.map

/**
 * Класс настроек кластера.
 * @property attributes Свойства кластера.
 * @property userData Данные, привязанные к кластеру.
 */
data class ClusterOptions(
    val attributes: kotlin.collections.Map<String, AttributeValue>,
    val userData: Any? = null,
) {
    /**
     * Empty companion gives callers a target for extensions declared on ClusterOptions.Companion.
     */
    companion object
}
