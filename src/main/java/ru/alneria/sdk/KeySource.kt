/*
 * Holds exactly one of three key variants (KeyFromAsset, KeyFromFile or KeyFromString), and each
 * public constructor records it with a byte tag of 0, 1 or 2. Callers either dispatch on every
 * case through match or test and cast with the is/as properties. Equality and hashing combine the
 * tag with the payload.
 */
package ru.alneria.sdk

class KeySource private constructor(val value: Any?, private val index: Byte) {
    /// API ключ из ассета.
    constructor(fromAsset: KeyFromAsset) : this(fromAsset, 0)
    /// API ключ из файла.
    constructor(fromFile: KeyFromFile) : this(fromFile, 1)
    /// API ключ как строка.
    constructor(fromString: KeyFromString) : this(fromString, 2)

    /**
     * Chooses the lambda by tag and casts value to that lambda's type. A tag outside 0..2 throws,
     * but the public constructors never set one.
     */
    fun <T> match(fromAsset: (value: KeyFromAsset) -> T, fromFile: (value: KeyFromFile) -> T, fromString: (value: KeyFromString) -> T): T {
        return when (index.toInt()) {
            0 -> fromAsset(value as KeyFromAsset)
            1 -> fromFile(value as KeyFromFile)
            2 -> fromString(value as KeyFromString)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isFromAsset: Boolean get() = index.toInt() == 0

    val asFromAsset: KeyFromAsset? get() = if (index.toInt() == 0) value as KeyFromAsset? else null

    val isFromFile: Boolean get() = index.toInt() == 1

    val asFromFile: KeyFromFile? get() = if (index.toInt() == 1) value as KeyFromFile? else null

    val isFromString: Boolean get() = index.toInt() == 2

    val asFromString: KeyFromString? get() = if (index.toInt() == 2) value as KeyFromString? else null

    override fun toString(): String {
        return "KeySource($value)"
    }

    override fun hashCode(): Int {
        // Byte times Int promotes to Int. For example, tag 1 with a payload hash of 5 gives 36.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeySource) return false
        return index == other.index && value == other.value
    }

    companion object
}
