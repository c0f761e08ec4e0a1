/*
 * Holds either a RoadEvent or an AddEventError, tagged by a private byte that only the two public
 * constructors set. Callers branch through match or the is/as accessors instead of casting value
 * themselves.
 */
package ru.alneria.sdk.road_events

// The index selects the variant: 0 holds a RoadEvent, 1 holds an AddEventError.
class AddEventResult private constructor(
    val value: Any?,
    private val index: Byte
) {

    constructor(event: RoadEvent) : this(event, 0)

    constructor(error: AddEventError) : this(error, 1)

    /**
     * Calls exactly one of the two lambdas with the stored value cast to its type and returns that
     * lambda's result. The public constructors only ever set 0 or 1, so they never reach the else
     * branch.
     */
    fun <T> match(event: (RoadEvent) -> T, error: (AddEventError) -> T): T {
        return when (index) {
            0.toByte() -> event(value as RoadEvent)
            1.toByte() -> error(value as AddEventError)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isEvent: Boolean get() = index == 0.toByte()
    val asEvent: RoadEvent? get() = if (index == 0.toByte()) value as RoadEvent? else null

    val isError: Boolean get() = index == 1.toByte()
    val asError: AddEventError? get() = if (index == 1.toByte()) value as AddEventError? else null

    override fun toString(): String = "AddEventResult($value)"

    /**
     * The tag goes into the hash so that the two variants stay apart even when both hold values
     * with equal hashes.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddEventResult) return false
        return index == other.index && value == other.value
    }

    companion object
}
