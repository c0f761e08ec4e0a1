/*
 * Holds exactly one of seventeen extra instruction payloads for bicycle, car, pedestrian and
 * scooter routes, together with a byte tag that names which one it is. Each typed public
 * constructor sets the tag, from 0 for BicycleInstructionStart up to 16 for
 * ScooterInstructionCrossroad. The private primary constructor can be reached only through those
 * constructors, so the tag always agrees with the runtime type of value. Readers either call match
 * with one handler per variant, or test the tag with an isX function and take the payload through
 * the matching nullable asX property.
 */
package ru.alneria.sdk.routing

// `index` tells which of the variant types `value` holds.
public class ExtraInstructionInfo private constructor(public val `value`: Any, private val index: Byte) {
  /**
   * Kotlin picks the overload from the argument's static type, so passing a
   * CarInstructionRoundabout stores tag 6. These numbers must stay in step with match and with
   * every isX and asX check below.
   */
  public constructor(bicycleStart: BicycleInstructionStart) : this(bicycleStart, 0)
  public constructor(bicycleFinish: BicycleInstructionFinish) : this(bicycleFinish, 1)
  public constructor(bicycleCrossroad: BicycleInstructionCrossroad) : this(bicycleCrossroad, 2)
  public constructor(carStart: CarInstructionStart) : this(carStart, 3)
  public constructor(carFinish: CarInstructionFinish) : this(carFinish, 4)
  public constructor(carCrossroad: CarInstructionCrossroad) : this(carCrossroad, 5)
  public constructor(carRoundabout: CarInstructionRoundabout) : this(carRoundabout, 6)
  public constructor(carUturn: CarInstructionUTurn) : this(carUturn, 7)
  public constructor(pedestrianStart: PedestrianInstructionStart) : this(pedestrianStart, 8)
  public constructor(pedestrianFinish: PedestrianInstructionFinish) : this(pedestrianFinish, 9)
  public constructor(pedestrianCrossroad: PedestrianInstructionCrossroad) : this(pedestrianCrossroad, 10)
  public constructor(pedestrianIndoorFloorChange: PedestrianInstructionIndoorFloorChange) : this(pedestrianIndoorFloorChange, 11)
  public constructor(pedestrianIndoorEnter: PedestrianInstructionIndoorEnter) : this(pedestrianIndoorEnter, 12)
  public constructor(pedestrianIndoorExit: PedestrianInstructionIndoorExit) : this(pedestrianIndoorExit, 13)
  public constructor(scooterStart: ScooterInstructionStart) : this(scooterStart, 14)
  public constructor(scooterFinish: ScooterInstructionFinish) : this(scooterFinish, 15)
  public constructor(scooterCrossroad: ScooterInstructionCrossroad) : this(scooterCrossroad, 16)

  /**
   * Calls exactly one handler, chosen by the tag, and returns its result unchanged. A caller who
   * cares about only one case must still pass all seventeen lambdas. For example, a value built
   * from CarInstructionUTurn has tag 7, so only carUturn runs and no other handler is invoked.
   * Adding a variant means adding a parameter here, which breaks every existing caller.
   */
  public fun <T> match(
      bicycleStart: (BicycleInstructionStart) -> T,
      bicycleFinish: (BicycleInstructionFinish) -> T,
      bicycleCrossroad: (BicycleInstructionCrossroad) -> T,
      carStart: (CarInstructionStart) -> T,
      carFinish: (CarInstructionFinish) -> T,
      carCrossroad: (CarInstructionCrossroad) -> T,
      carRoundabout: (CarInstructionRoundabout) -> T,
      carUturn: (CarInstructionUTurn) -> T,
      pedestrianStart: (PedestrianInstructionStart) -> T,
      pedestrianFinish: (PedestrianInstructionFinish) -> T,
      pedestrianCrossroad: (PedestrianInstructionCrossroad) -> T,
      pedestrianIndoorFloorChange: (PedestrianInstructionIndoorFloorChange) -> T,
      pedestrianIndoorEnter: (PedestrianInstructionIndoorEnter) -> T,
      pedestrianIndoorExit: (PedestrianInstructionIndoorExit) -> T,
      scooterStart: (ScooterInstructionStart) -> T,
      scooterFinish: (ScooterInstructionFinish) -> T,
      scooterCrossroad: (ScooterInstructionCrossroad) -> T,
  ): T =
      when(index.toInt()) {
        // These casts cannot fail while the tag comes from a typed constructor. The else branch
        // after them is reached only if index lies outside 0 to 16.
        0 -> bicycleStart(this.value as BicycleInstructionStart)
        1 -> bicycleFinish(this.value as BicycleInstructionFinish)
        2 -> bicycleCrossroad(this.value as BicycleInstructionCrossroad)
        3 -> carStart(this.value as CarInstructionStart)
        4 -> carFinish(this.value as CarInstructionFinish)
        5 -> carCrossroad(this.value as CarInstructionCrossroad)
        6 -> carRoundabout(this.value as CarInstructionRoundabout)
        7 -> carUturn(this.value as CarInstructionUTurn)
        8 -> pedestrianStart(this.value as PedestrianInstructionStart)
        9 -> pedestrianFinish(this.value as PedestrianInstructionFinish)
        10 -> pedestrianCrossroad(this.value as PedestrianInstructionCrossroad)
        11 -> pedestrianIndoorFloorChange(this.value as PedestrianInstructionIndoorFloorChange)
        12 -> pedestrianIndoorEnter(this.value as PedestrianInstructionIndoorEnter)
        13 -> pedestrianIndoorExit(this.value as PedestrianInstructionIndoorExit)
        14 -> scooterStart(this.value as ScooterInstructionStart)
        15 -> scooterFinish(this.value as ScooterInstructionFinish)
        16 -> scooterCrossroad(this.value as ScooterInstructionCrossroad)
        else -> throw RuntimeException("Invalid variant index")
      }

  /**
   * Each isX compares the stored tag with a byte constant. The asX property after it returns the
   * cast payload when the tag matches and null otherwise, so a wrong guess gives null rather than
   * a ClassCastException. For tag 3, asCarStart is non-null and asCarFinish is null.
   */
  public fun isBicycleStart(): Boolean = index == 0.toByte()

  public val asBicycleStart: BicycleInstructionStart?
    get() = if (index == 0.toByte()) this.value as BicycleInstructionStart else null

  public fun isBicycleFinish(): Boolean = index == 1.toByte()

  public val asBicycleFinish: BicycleInstructionFinish?
    get() = if (index == 1.toByte()) this.value as BicycleInstructionFinish else null

  public fun isBicycleCrossroad(): Boolean = index == 2.toByte()

  public val asBicycleCrossroad: BicycleInstructionCrossroad?
    get() = if (index == 2.toByte()) this.value as BicycleInstructionCrossroad else null

  public fun isCarStart(): Boolean = index == 3.toByte()

  public val asCarStart: CarInstructionStart?
    get() = if (index == 3.toByte()) this.value as CarInstructionStart else null

  public fun isCarFinish(): Boolean = index == 4.toByte()

  public val asCarFinish: CarInstructionFinish?
    get() = if (index == 4.toByte()) this.value as CarInstructionFinish else null

  public fun isCarCrossroad(): Boolean = index == 5.toByte()

  public val asCarCrossroad: CarInstructionCrossroad?
    get() = if (index == 5.toByte()) this.value as CarInstructionCrossroad else null

  public fun isCarRoundabout(): Boolean = index == 6.toByte()

  public val asCarRoundabout: CarInstructionRoundabout?
    get() = if (index == 6.toByte()) this.value as CarInstructionRoundabout else null

  public fun isCarUturn(): Boolean = index == 7.toByte()

  public val asCarUturn: CarInstructionUTurn?
    get() = if (index == 7.toByte()) this.value as CarInstructionUTurn else null

  public fun isPedestrianStart(): Boolean = index == 8.toByte()

  public val asPedestrianStart: PedestrianInstructionStart?
    get() = if (index == 8.toByte()) this.value as PedestrianInstructionStart else null

  public fun isPedestrianFinish(): Boolean = index == 9.toByte()

  public val asPedestrianFinish: PedestrianInstructionFinish?
    get() = if (index == 9.toByte()) this.value as PedestrianInstructionFinish else null

  public fun isPedestrianCrossroad(): Boolean = index == 10.toByte()

  public val asPedestrianCrossroad: PedestrianInstructionCrossroad?
    get() = if (index == 10.toByte()) this.value as PedestrianInstructionCrossroad else null

  public fun isPedestrianIndoorFloorChange(): Boolean = index == 11.toByte()

  public val asPedestrianIndoorFloorChange: PedestrianInstructionIndoorFloorChange?
    get() = if (index == 11.toByte()) this.value as PedestrianInstructionIndoorFloorChange else null

  public fun isPedestrianIndoorEnter(): Boolean = index == 12.toByte()

  public val asPedestrianIndoorEnter: PedestrianInstructionIndoorEnter?
    get() = if (index == 12.toByte()) this.value as PedestrianInstructionIndoorEnter else null

  public fun isPedestrianIndoorExit(): Boolean = index == 13.toByte()

  public val asPedestrianIndoorExit: PedestrianInstructionIndoorExit?
    get() = if (index == 13.toByte()) this.value as PedestrianInstructionIndoorExit else null

  public fun isScooterStart(): Boolean = index == 14.toByte()

  public val asScooterStart: ScooterInstructionStart?
    get() = if (index == 14.toByte()) this.value as ScooterInstructionStart else null

  public fun isScooterFinish(): Boolean = index == 15.toByte()

  public val asScooterFinish: ScooterInstructionFinish?
    get() = if (index == 15.toByte()) this.value as ScooterInstructionFinish else null

  public fun isScooterCrossroad(): Boolean = index == 16.toByte()

  public val asScooterCrossroad: ScooterInstructionCrossroad?
    get() = if (index == 16.toByte()) this.value as ScooterInstructionCrossroad else null

  /**
   * Prints only the payload, so two values with different tags but identically printed payloads
   * look the same here.
   */
  public override fun toString(): String = "ExtraInstructionInfo(${this.value})"

  /**
   * Mixes the tag first and then the payload with the multiplier 31. It uses the same two fields
   * that equals compares, so equal instances get matching hash codes.
   */
  public override fun hashCode(): Int {
    var result = this.index.hashCode()
    result = 31 * result + this.value.hashCode()
    return result
  }

  /**
   * Two instances are equal only when their tags match and their payloads are equal by the
   * payload's own equals. The tag check comes first and settles the case cheaply when the variants
   * differ.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExtraInstructionInfo) return false
    if (this.index != other.index) return false
    if (this.value != other.value) return false
    return true
  }

  /**
   * Declared empty; it lets other code attach extension functions to
   * ExtraInstructionInfo.Companion.
   */
  public companion object
}
