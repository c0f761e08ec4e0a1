/*
 * Computes the next state from the current state and one action.
 */
package com.quatedor.mt.client.util.redux

interface Reducer<S : State, A : Action> {
    fun reduce(currentState: S, action: A): S
}
