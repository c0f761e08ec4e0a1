/*
 * Holds one of five kinds of brief route info together with a byte tag that records which
 * constructor built it. Each public constructor fixes the tag. The isX properties test the tag,
 * and the asX properties return the value cast to its kind, or null when the tag differs. match
 * dispatches on the tag to one of five handlers, and equality and hashing combine tag and value.
 */
package ru.alneria.sdk.routing

/**
 * Доступные типы краткой информации о маршруте.
 *
 * Может содержать в себе:
 * - автомобильный тип [CarBriefRouteInfo],
 * - пеший тип [PedestrianBriefRouteInfo],
 * - общественный транспорт [PublicBriefRouteInfo],
 * - на велосипеде тип [BicycleBriefRouteInfo],
 * - на самокате тип [ScooterBriefRouteInfo].
 */
@Suppress("RedundantVisibilityModifier", "unused")
public class BriefExtraRouteInfo private constructor(
    public val value: Any?,
    // Номер варианта: 0 — велосипед, 1 — автомобиль, 2 — пешком, 3 — общественный транспорт, 4 — самокат
    private val index: Byte
) {

    /**
     * The public constructors are the only callers of the private one, so the tag always stays
     * within 0 to 4.
     */
    public constructor(bicycle: BicycleBriefRouteInfo) : this(bicycle, 0)

    public val isBicycle: Boolean
        get() = index == 0.toByte()

    /**
     * Returns null rather than throwing when the tag belongs to another kind.
     */
    public val asBicycle: BicycleBriefRouteInfo?
        get() = if (index == 0.toByte()) value as BicycleBriefRouteInfo? else null

    public constructor(car: CarBriefRouteInfo) : this(car, 1)

    public val isCar: Boolean
        get() = index == 1.toByte()

    public val asCar: CarBriefRouteInfo?
        get() = if (index == 1.toByte()) value as CarBriefRouteInfo? else null

    public constructor(pedestrian: PedestrianBriefRouteInfo) : this(pedestrian, 2)

    public val isPedestrian: Boolean
        get() = index == 2.toByte()

    public val asPedestrian: PedestrianBriefRouteInfo?
        get() = if (index == 2.toByte()) value as PedestrianBriefRouteInfo? else null

    public constructor(publicTransport: PublicBriefRouteInfo) : this(publicTransport, 3)

    public val isPublicTransport: Boolean
        get() = index == 3.toByte()

    public val asPublicTransport: PublicBriefRouteInfo?
        get() = if (index == 3.toByte()) value as PublicBriefRouteInfo? else null

    public constructor(scooter: ScooterBriefRouteInfo) : this(scooter, 4)

    public val isScooter: Boolean
        get() = index == 4.toByte()

    public val asScooter: ScooterBriefRouteInfo?
        get() = if (index == 4.toByte()) value as ScooterBriefRouteInfo? else null

    /**
     * Exactly one handler runs, chosen by the tag; for a car value only car is called, and its
     * result is returned.
     */
    public fun <T> match(
        bicycle: (BicycleBriefRouteInfo) -> T,
        car: (CarBriefRouteInfo) -> T,
        pedestrian: (PedestrianBriefRouteInfo) -> T,
        publicTransport: (PublicBriefRouteInfo) -> T,
        scooter: (ScooterBriefRouteInfo) -> T
    ): T =
        when (index.toInt()) {
            0 -> bicycle(value as BicycleBriefRouteInfo)
            1 -> car(value as CarBriefRouteInfo)
            2 -> pedestrian(value as PedestrianBriefRouteInfo)
            3 -> publicTransport(value as PublicBriefRouteInfo)
            4 -> scooter(value as ScooterBriefRouteInfo)
            else -> throw RuntimeException("Invalid variant index")
        }

    override fun toString(): String = "BriefExtraRouteInfo($value)"

    /**
     * Byte times Int gives an Int; for tag 2 and a value hash of 10, the result is 72.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriefExtraRouteInfo) return false
        // Both the tag and the value must match for two instances to be equal.
        return index == other.index && value == other.value
    }

    public companion object
}
