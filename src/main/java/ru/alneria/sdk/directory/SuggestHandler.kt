/*
 * Wraps one of three handler kinds as a tagged value: each public constructor stores its argument
 * in value with a fixed index, 0 for SuggestObjectHandler, 1 for PerformSearchHandler and 2 for
 * IncompleteTextHandler. Every reader branches on that index, so match calls the lambda for the
 * stored variant, the is-properties compare against it and the as-properties cast or return null.
 * Equality and hashing combine the index with the wrapped value.
 */
package ru.alneria.sdk.directory

/**
 * Тип указания способа обработки элемента списка подсказок.
 */
public class SuggestHandler private constructor(public val value: Any, private val index: Byte) {
    /**
     * Объект для отображения.
     */
    public constructor(objectHandler: SuggestObjectHandler) : this(objectHandler, index = 0)

    /**
     * Поисковый запрос.
     */
    public constructor(performSearchHandler: PerformSearchHandler) : this(performSearchHandler, index = 1)

    /**
     * Незаконченный запрос.
     */
    public constructor(incompleteTextHandler: IncompleteTextHandler) : this(incompleteTextHandler, index = 2)

    /**
     * Паттерн для EXHAUSTIVE сопоставления с образцом.
     */
    public fun <T> match(
        objectHandler: (suggestObjectHandler: SuggestObjectHandler) -> T,
        performSearchHandler: (performSearchHandler: PerformSearchHandler) -> T,
        incompleteTextHandler: (incompleteTextHandler: IncompleteTextHandler) -> T,
    ): T = when (index) {
        // The private constructor is reached only through the typed public constructors, so the
        // index always matches the runtime type of value and these casts hold.
        0.toByte() -> objectHandler(value as SuggestObjectHandler)
        1.toByte() -> performSearchHandler(value as PerformSearchHandler)
        2.toByte() -> incompleteTextHandler(value as IncompleteTextHandler)
        else -> throw RuntimeException("Invalid variant index")
    }

    public val isObjectHandler: Boolean
        get() = index == 0.toByte()

    /**
     * Returns null instead of throwing when another variant is stored, as the other as-properties
     * also do.
     */
    public val asObjectHandler: SuggestObjectHandler?
        get() = if (index == 0.toByte()) {
            value as SuggestObjectHandler
        } else {
            null
        }

    public val isPerformSearchHandler: Boolean
        get() = index == 1.toByte()

    public val asPerformSearchHandler: PerformSearchHandler?
        get() = if (index == 1.toByte()) {
            value as PerformSearchHandler
        } else {
            null
        }

    public val isIncompleteTextHandler: Boolean
        get() = index == 2.toByte()

    public val asIncompleteTextHandler: IncompleteTextHandler?
        get() = if (index == 2.toByte()) {
            value as IncompleteTextHandler
        } else {
            null
        }

    override fun toString(): String = "SuggestHandler($value)"

    /**
     * Mixes the variant index into the hash; for example index 2 with a value hash of 5 gives 2 *
     * 31 + 5 = 67.
     */
    override fun hashCode(): Int = index * 31 + value.hashCode()

    // Варианты равны, если совпадают индекс варианта и значение.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestHandler) return false
        return index == other.index && value == other.value
    }

    public companion object
}
