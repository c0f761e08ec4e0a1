package com.quatedor.mt.client.domen.model

/**
 * The result of a use case or data source: Left holds the failure, Right the value. Reading the
 * side that is not there gives null.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(override val left: L) : Either<L, Nothing>()

    data class Right<out R>(override val right: R) : Either<Nothing, R>() {
        val b: R get() = right
    }

    @Suppress("UNCHECKED_CAST")
    open val left: L get() = null as L

    @Suppress("UNCHECKED_CAST")
    open val right: R get() = null as R

    val isLeft: Boolean get() = this is Left

    val isRight: Boolean get() = this is Right

    @JvmName("isRightValue")
    fun isRight(): Boolean = isRight
}
