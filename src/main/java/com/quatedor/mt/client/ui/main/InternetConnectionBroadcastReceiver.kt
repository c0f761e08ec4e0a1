/*
 * Checks, on each broadcast it gets, whether the active network uses Wi-Fi, cellular, Ethernet or
 * Bluetooth, and calls the attached listener only when it does not. The listener is set from
 * outside, and while it is null a lost connection goes unreported.
 */
package com.quatedor.mt.client.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.quatedor.mt.client.ui.main_screen.InternetDisabledListener

import javax.inject.Inject

class InternetConnectionBroadcastReceiver @Inject constructor() : BroadcastReceiver() {
    var internetDisabledListener: InternetDisabledListener? = null

    override fun onReceive(context: Context, intent: Intent?) {
        if(!isNetworkAvailable(context)) {
            internetDisabledListener?.onInternetDisabled()
        }
    }

    private fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val network: Network = connectivityManager?.activeNetwork ?: return false
        val activeNetwork: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(network)
                ?: return false
        // An active network whose capabilities carry none of these four transports counts as
        // unavailable, the same as having no active network or no capabilities.
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
}
