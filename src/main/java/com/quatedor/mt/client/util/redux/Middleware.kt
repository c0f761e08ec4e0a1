/*
 * Hook that Store.dispatch runs for each action before the reducer, with the store passed in.
 */
package com.quatedor.mt.client.util.redux

interface Middleware<S : State, A : Action> {
    suspend fun process(action: A, currentState: S, store: Store<S, A>)
}
