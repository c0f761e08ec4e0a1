/*
 * Commands that MainActivity posts to MainViewModel.uiAction, which handles each one as it arrives
 * and turns it into a MainState. None is the starting value and does nothing, and each data class
 * carries the payload its handler stores or forwards.
 */
package com.quatedor.mt.client.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.zones_points.GeoZone

sealed class MainAction {
    data class SetNavController(val navController: NavController?, val activity: AppCompatActivity) : MainAction()
    object None : MainAction()
    data class SaveZones(val zones: List<GeoZone>) : MainAction()
    data class SaveProfile(val profile: UserProfile) : MainAction()
    data class SaveDeeplink(val deeplinkOrderData: DeeplinkData?) : MainAction()
    data class OpenBuySubscriptionScreen(val tripsCount: Int) : MainAction()
}
