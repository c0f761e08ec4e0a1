package com.quatedor.mt.client.ui.main_screen

/**
 * One shared stateless instance holds no fragment, so it cannot keep one alive.
 */
private object CenterIslandNoOp : () -> Unit {
    override fun invoke() {
        // Click does nothing in this state
    }
}
