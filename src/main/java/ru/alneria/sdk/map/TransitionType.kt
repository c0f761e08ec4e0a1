/*
 * Lists the transition kinds, each with a fixed Int value: SMOOTH is 0 and INSTANT is 1.
 */
package ru.alneria.sdk.map

enum class TransitionType(val value: Int) {

    SMOOTH(0),

    INSTANT(1);

    companion object {

    }
}
