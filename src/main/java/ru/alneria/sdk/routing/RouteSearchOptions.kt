/*
 * Wraps exactly one of seven route search option kinds, together with a byte tag that records
 * which constructor built it. Each public constructor fixes the tag, from 0 for bicycle to 6 for
 * truck. The match function, the is checks and the as accessors all branch on that tag rather than
 * on the value's runtime type. Equality and hashing combine tag and value, so two instances are
 * equal only when both agree.
 */
package ru.alneria.sdk.routing

/**
 * Private, so the tag can only be set together with a value of the matching type through the
 * public constructors below.
 */
class RouteSearchOptions private constructor(
    public val value: Any?,
    private val index: Byte,
) {
    public constructor(bicycle: BicycleRouteSearchOptions) : this(bicycle, 0)
    public constructor(car: CarRouteSearchOptions) : this(car, 1)
    public constructor(pedestrian: PedestrianRouteSearchOptions) : this(pedestrian, 2)
    public constructor(publicTransport: PublicTransportRouteSearchOptions) : this(publicTransport, 3)
    public constructor(scooter: ScooterRouteSearchOptions) : this(scooter, 4)
    public constructor(taxi: TaxiRouteSearchOptions) : this(taxi, 5)
    public constructor(truck: TruckRouteSearchOptions) : this(truck, 6)

    public override fun toString(): String = "RouteSearchOptions($value)"

    public override fun hashCode(): Int {
        // Tag first, then value: for a car, tag 1 gives 31 * 1 + value.hashCode(), which keeps
        // hashing consistent with equals.
        var result = index.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteSearchOptions) return false
        return (index == other.index && value == other.value)
    }

    /**
     * Calls only the lambda for the current tag, casting the stored value to that type. The public
     * constructors assign only tags 0 to 6, so the else branch is reached only if that pairing is
     * broken.
     */
    public fun <T> match(
        bicycle: (value: BicycleRouteSearchOptions) -> T,
        car: (value: CarRouteSearchOptions) -> T,
        pedestrian: (value: PedestrianRouteSearchOptions) -> T,
        publicTransport: (value: PublicTransportRouteSearchOptions) -> T,
        scooter: (value: ScooterRouteSearchOptions) -> T,
        taxi: (value: TaxiRouteSearchOptions) -> T,
        truck: (value: TruckRouteSearchOptions) -> T,
    ): T = when(index.toInt()) {
        0 -> bicycle(value as BicycleRouteSearchOptions)
        1 -> car(value as CarRouteSearchOptions)
        2 -> pedestrian(value as PedestrianRouteSearchOptions)
        3 -> publicTransport(value as PublicTransportRouteSearchOptions)
        4 -> scooter(value as ScooterRouteSearchOptions)
        5 -> taxi(value as TaxiRouteSearchOptions)
        6 -> truck(value as TruckRouteSearchOptions)
        else -> throw RuntimeException("Invalid variant index")
    }

    public val isBicycle: Boolean
        get() = index == 0.toByte()

    /**
     * Returns null rather than throwing when the tag is any other kind; the other as accessors
     * follow the same pattern.
     */
    public val asBicycle: BicycleRouteSearchOptions?
        get() = if (index == 0.toByte()) value as BicycleRouteSearchOptions? else null

    public val isCar: Boolean
        get() = index == 1.toByte()

    public val asCar: CarRouteSearchOptions?
        get() = if (index == 1.toByte()) value as CarRouteSearchOptions? else null

    public val isPedestrian: Boolean
        get() = index == 2.toByte()

    public val asPedestrian: PedestrianRouteSearchOptions?
        get() = if (index == 2.toByte()) value as PedestrianRouteSearchOptions? else null

    public val isPublicTransport: Boolean
        get() = index == 3.toByte()

    public val asPublicTransport: PublicTransportRouteSearchOptions?
        get() = if (index == 3.toByte()) value as PublicTransportRouteSearchOptions? else null

    public val isScooter: Boolean
        get() = index == 4.toByte()

    public val asScooter: ScooterRouteSearchOptions?
        get() = if (index == 4.toByte()) value as ScooterRouteSearchOptions? else null

    public val isTaxi: Boolean
        get() = index == 5.toByte()

    public val asTaxi: TaxiRouteSearchOptions?
        get() = if (index == 5.toByte()) value as TaxiRouteSearchOptions? else null

    public val isTruck: Boolean
        get() = index == 6.toByte()

    public val asTruck: TruckRouteSearchOptions?
        get() = if (index == 6.toByte()) value as TruckRouteSearchOptions? else null

    companion object
}
