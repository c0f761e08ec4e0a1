/*
 * Builds a network status value (connection kind, restriction level, optional cellular generation)
 * from either the legacy NetworkInfo or, on API 23 and later, NetworkCapabilities. Each factory
 * returns null when its input is null and otherwise hands the input to a private top-level
 * overload pair. One of each pair maps transports or legacy types to a CONNECTION_TYPE_* code, and
 * the other maps capabilities, roaming, connectivity and metering to a RESTRICTION_TYPE_* code.
 * The cellular generation is passed through untouched.
 */
package ru.alneria.sdk.platform

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * connection holds a CONNECTION_TYPE_* code and restriction a RESTRICTION_TYPE_* code;
 * cellularGeneration is stored exactly as the caller supplied it, null included.
 */
data class NetworkConnectionStatus(
        val connection: Int,
        val restriction: Int,
        val cellularGeneration: Int?
) {
    companion object {
        /**
         * NetworkInfo is not asked about metering here, so the caller's isMetered alone decides
         * between EXPENSIVE and UNLIMITED for a connected, non-roaming network.
         */
        fun fromNetworkInfo(networkInfo: NetworkInfo?, isMetered: Boolean, cellularGeneration: Int?) =
                networkInfo?.let {
                    NetworkConnectionStatus(getConnectionType(networkInfo), getRestrictionType(networkInfo, isMetered), cellularGeneration)
                }

        /**
         * Null capabilities give a null status rather than an UNKNOWN one.
         */
        @RequiresApi(23)
        fun fromNetworkCapabilities(networkCapabilities: NetworkCapabilities?, cellularGeneration: Int?) =
                networkCapabilities?.let {
                    NetworkConnectionStatus(getConnectionType(networkCapabilities), getRestrictionType(networkCapabilities), cellularGeneration)
                }

        /**
         * The codes are plain Ints, and the two groups overlap numerically (0 is both WIRED and
         * UNLIMITED), so a value is only meaningful together with the field it sits in.
         */
        const val CONNECTION_TYPE_WIRED = 0
        const val CONNECTION_TYPE_WIFI = 1
        const val CONNECTION_TYPE_CELLULAR = 2
        const val CONNECTION_TYPE_UNKNOWN = 3

        const val RESTRICTION_TYPE_UNLIMITED = 0
        const val RESTRICTION_TYPE_EXPENSIVE = 1
        const val RESTRICTION_TYPE_RESTRICTED = 2
    }
}

/**
 * Checks run in order, so a network reporting both ethernet and wifi transports counts as WIRED; a
 * network with none of the three transports, such as a VPN-only one, gives UNKNOWN.
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun getConnectionType(networkCapabilities: NetworkCapabilities): Int =
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkConnectionStatus.CONNECTION_TYPE_WIRED
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkConnectionStatus.CONNECTION_TYPE_WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnectionStatus.CONNECTION_TYPE_CELLULAR
            else -> NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN
        }

/**
 * Any legacy type other than these three, for example TYPE_BLUETOOTH, maps to UNKNOWN.
 */
@Suppress("DEPRECATION")
private fun getConnectionType(networkInfo: NetworkInfo): Int =
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkConnectionStatus.CONNECTION_TYPE_WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkConnectionStatus.CONNECTION_TYPE_CELLULAR
            ConnectivityManager.TYPE_ETHERNET -> NetworkConnectionStatus.CONNECTION_TYPE_WIRED
            else -> NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN
        }

/**
 * The first matching branch wins: a restricted network is RESTRICTED even when unmetered. Example:
 * an Android 10 device on a metered, non-roaming wifi skips the R-only temporary check and lacks
 * NOT_METERED, so the result is EXPENSIVE.
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun getRestrictionType(networkCapabilities: NetworkCapabilities): Int =
        when {
            // Сеть с ограничениями
            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) ->
                NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
            // На pre P нельзя проверить is roaming
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) ->
                NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
            // На android до 11 нельзя проверить metered
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED) ->
                NetworkConnectionStatus.RESTRICTION_TYPE_UNLIMITED
            else ->
                NetworkConnectionStatus.RESTRICTION_TYPE_EXPENSIVE
        }

/**
 * Example: connected, not roaming and isMetered true gives EXPENSIVE; a disconnected network gives
 * RESTRICTED whatever isMetered says.
 */
@Suppress("DEPRECATION")
private fun getRestrictionType(networkInfo: NetworkInfo, isMetered: Boolean): Int =
        when {
            // Roaming is treated like being disconnected, so both land in RESTRICTED.
            networkInfo.isConnected && !networkInfo.isRoaming ->
                if (isMetered) NetworkConnectionStatus.RESTRICTION_TYPE_EXPENSIVE else NetworkConnectionStatus.RESTRICTION_TYPE_UNLIMITED
            else ->
                NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
        }
