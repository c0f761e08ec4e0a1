/*
 * Closed set of three app stages: search, prebook, then order.
 */
package com.quatedor.mt.client.util

enum class APP_STAGE {
    STAGE_SEARCH,
    STAGE_PREBOOK,
    STAGE_ORDER
}
