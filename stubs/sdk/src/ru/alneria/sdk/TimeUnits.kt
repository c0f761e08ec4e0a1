// Stand-in for the SDK's missing time helpers: unit extensions building a Duration, and min/max of comparable values.
package ru.alneria.sdk

val Long.milliseconds: Duration get() = Duration.ofMilliseconds(this)
val Long.seconds: Duration get() = Duration.ofMilliseconds(this * 1000)
val Long.minutes: Duration get() = Duration.ofMilliseconds(this * 60_000)
val Long.hours: Duration get() = Duration.ofMilliseconds(this * 3_600_000)
val Long.days: Duration get() = Duration.ofMilliseconds(this * 86_400_000)

fun <T : Comparable<T>> max(a: T, b: T): T = if (a >= b) a else b
fun <T : Comparable<T>> min(a: T, b: T): T = if (a <= b) a else b

val Int.milliseconds: Duration get() = toLong().milliseconds
val Int.seconds: Duration get() = toLong().seconds
