/*
 * Holds either a WeekTime schedule or an IsOpenNow value as a two-variant tagged value, with index
 * 0 or 1 fixed by the public constructor used. The match function, the is-properties and the
 * as-properties all branch on that index, and an as-property returns null for the other variant.
 * Equality requires a matching index and value, and the hash combines both.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

/**
 * Тип указания фильтра для графика работы.
 */
public class WorkTimeFilter private constructor(public val value: Any, private val index: Byte) {
    /**
     * Ищет объекты с определенным графиком работы.
     */
    public constructor(workTime: WeekTime) : this(workTime, index = 0)

    /**
     * Искать только открытые/закрытые объекты.
     */
    public constructor(isOpenNow: IsOpenNow) : this(isOpenNow, index = 1)

    /**
     * Паттерн для EXHAUSTIVE сопоставления с образцом.
     */
    public fun <T> match(workTime: (workTime: WeekTime) -> T, isOpenNow: (isOpenNow: IsOpenNow) -> T): T = when (index) {
        // The typed constructors keep index and value type in step, so each cast matches the
        // stored object.
        0.toByte() -> workTime(value as WeekTime)
        1.toByte() -> isOpenNow(value as IsOpenNow)
        else -> throw RuntimeException("Invalid variant index")
    }

    public val isWorkTime: Boolean
        get() = index == 0.toByte()

    public val asWorkTime: WeekTime?
        get() = if (index == 0.toByte()) {
            value as WeekTime
        } else {
            null
        }

    public val isIsOpenNow: Boolean
        get() = index == 1.toByte()

    public val asIsOpenNow: IsOpenNow?
        get() = if (index == 1.toByte()) {
            value as IsOpenNow
        } else {
            null
        }

    override fun toString(): String = "WorkTimeFilter($value)"

    /**
     * For example, index 1 with a value hash of 10 gives 1 * 31 + 10 = 41.
     */
    override fun hashCode(): Int = index * 31 + value.hashCode()

    // Варианты равны, если совпадают индекс варианта и значение.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkTimeFilter) return false
        return index == other.index && value == other.value
    }

    public companion object
}
