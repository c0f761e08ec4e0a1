/*
 * Closed set of three app modes; ordinals follow declaration order.
 */
package com.quatedor.mt.client.util

enum class APP_MODE {
    MODE_CHELNOK,
    MODE_INTERCITY,
    MODE_CORPORATE_TAXI
}
