/*
 * Describes an app mode button: its type plus optional zone ids, zone names and display text,
 * image and background, each null unless given.
 */
package com.quatedor.mt.client.domen.model

import com.quatedor.mt.client.util.AppModeButtonType

data class AppModeButtonInfo(
        val buttonType: AppModeButtonType,
        val startZoneId: String? = null,
        val finishZoneId: String? = null,
        val startZoneName: String? = null,
        val finishZoneName: String? = null,
        val displayText: String? = null,
        val displayImage: String? = null,
        val displayBackground: String? = null
)
