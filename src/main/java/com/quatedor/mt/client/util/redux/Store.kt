/*
 * Holds one state in LiveData and updates it by passing each dispatched action through every
 * middleware in list order, then through the reducer.
 */
package com.quatedor.mt.client.util.redux

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Store<S : State, A : Action>(
    initialState: S,
    private val reducer: Reducer<S, A>,
    private val middlewares: List<Middleware<S, A>> = emptyList()
) {

    private val _state = MutableLiveData(initialState)
    val state: LiveData<S> = _state

    /**
     * Never null, since _state starts with initialState and is only set to reducer results.
     */
    private val currentState get() = _state.value!!

    suspend fun dispatch(action: A) {
        middlewares.forEach { middleware -> middleware.process(action, currentState, this) }
        // currentState is read again here, so state changed by middlewares dispatching actions is
        // what gets reduced.
        val newState = reducer.reduce(currentState, action)
        _state.value = newState
    }
}
