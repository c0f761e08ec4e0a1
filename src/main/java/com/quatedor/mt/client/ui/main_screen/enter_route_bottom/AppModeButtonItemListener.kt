/*
 * Callback contract letting mode button holders load an image and report clicks with optional
 * zones and type.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

import android.widget.ImageView
import com.quatedor.mt.client.util.AppModeButtonType

interface AppModeButtonItemListener {
    fun loadImage(imageView: ImageView, displayImage: String?)
    fun setOnClickListener(startZoneId: String? = null, finishZoneId: String? = null, buttonType: AppModeButtonType)
}
