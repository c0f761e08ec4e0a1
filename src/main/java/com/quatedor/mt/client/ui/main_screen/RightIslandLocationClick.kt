/*
 * Debounced click handler for the location button that checks location preconditions before moving
 * the map camera to the current position.
 */
package com.quatedor.mt.client.ui.main_screen

import android.view.View
import com.quatedor.mt.client.util.DebouncedOnClickListener

class RightIslandLocationClick(
    debounceInterval: Long,
    private val fragment: MainScreenFragment
) : DebouncedOnClickListener(debounceInterval) {

    override fun onDebouncedClick(v: View) {
        // Checks run in order: missing fine-location permission shows the grant alert, disabled
        // location services open the settings, and only when both pass does the camera move.
        if (!fragment.isFineLocationPermissionGranted()) fragment.showAlertNeedGrantPermission()
        else if (!fragment.locationServiceEnabled()) fragment.showLocationSetting()
        else {
            fragment.moveCameraToCurrentPosition()
        }
    }

}
