/*
 * The only state MainViewModel emits, and every handled action ends in None.
 */
package com.quatedor.mt.client.ui.main

sealed class MainState {
    object None : MainState()
}
