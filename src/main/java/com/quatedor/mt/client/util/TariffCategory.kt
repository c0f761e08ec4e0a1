/*
 * Lists four tariff categories; ordinals follow declaration order, starting with comfort.
 */
package com.quatedor.mt.client.util

enum class TariffCategory {
    TARIFF_COMFORT,
    TARIFF_BUSINESS,
    TARIFF_STANDARD,
    TARIFF_TAXI
}
