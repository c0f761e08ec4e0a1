/*
 * Picks a cargo icon: exactly one document wins; otherwise 2 cargoes gives medium, 3 big and any
 * other count small, so (0, 5) gives small.
 */
package com.quatedor.mt.client.util

import com.quatedor.mt.client.R

fun getCargoTypeIconId(
    documentsCount: Int,
    cargoesCount: Int
): Int {
    var iconId = R.drawable.ic_cargo_small

    if (documentsCount == 1) {
        iconId = R.drawable.ic_cargo_doc
    } else {
        when (cargoesCount) {
            2 -> iconId = R.drawable.ic_cargo_medium
            3 -> iconId = R.drawable.ic_cargo_big
            else -> {}
        }
    }

    return iconId
}
