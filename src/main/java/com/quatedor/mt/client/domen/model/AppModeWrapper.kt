/*
 * Bundles a mutable app mode with optional start and finish geo zones and a corporate type that is
 * null unless set.
 */
package com.quatedor.mt.client.domen.model

import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CorpType

data class AppModeWrapper(
        var appMode: APP_MODE,
        var startZone: GeoZone?,
        var finishZone: GeoZone?,
        var corpType: CorpType? = null
)
