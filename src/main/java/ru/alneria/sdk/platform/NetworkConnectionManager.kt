/*
 * Tracks device connectivity and reports NetworkConnectionStatus values to the listener. activate
 * replaces any previous listener, registers a ConnectivityManager callback at most once, and
 * pushes an initial status synchronously. The callback then posts every change to the main thread.
 * There the status is rebuilt from the network's capabilities on API 24 and later, or from the
 * legacy active NetworkInfo on older versions. The cellular generation is added through transport
 * checks, a 5G probe of the ServiceState text and a mapping of the TelephonyManager network type;
 * the probe or mapping yields null or false when a permission it needs is missing.
 */
package ru.alneria.sdk.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.ServiceState
import android.telephony.TelephonyManager

import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat

import ru.alneria.sdk.Logger

/**
 * Reports network status to a single listener. Without ACCESS_NETWORK_STATE no callback is
 * registered, and status is reported as NetworkConnectionStatus(CONNECTION_TYPE_UNKNOWN,
 * RESTRICTION_TYPE_RESTRICTED, null).
 */
internal class NetworkConnectionManager(private val applicationContext: Context) {

    // State
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private val telephonyManager: TelephonyManager
    private val connectivityManager: ConnectivityManager
    private var listener: NetworkConnectionStatusListener? = null
    /**
     * Prevents double registration in subscribe and lets deactivate unregister only a callback
     * that was actually registered.
     */
    private var networkCallbackRegistered: Boolean = false

    init {
        this.connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private fun activate(listener: NetworkConnectionStatusListener) {
        if (this.listener != null) {
            this.deactivate()
        }

        this.listener = listener
        // The initial status is delivered on the calling thread, while every later one arrives
        // through the main looper.
        this.subscribe()
        // Below API 24, or without permission, null is passed. getStatus then returns the
        // restricted status or reads activeNetworkInfo, and getCellularGeneration(null) yields
        // null.
        listener.onStatusChanged(
            getStatus(
                if (hasDefaultNetworkCallbackAPI && hasAccessNetworkStatePermission())
                    connectivityManager.activeNetwork
                else
                    null
            )
        )
    }

    private fun deactivate() {
        if (this.networkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(this.networkCallback)
            this.networkCallbackRegistered = false
        }
        this.listener = null
    }

    @SuppressWarnings("MissingPermission")
    private fun subscribe() {
        if (!hasAccessNetworkStatePermission()) {
            Logger.w("Cannot subscribe to network connection status: no access network state permission")
            return
        }
        if (this.networkCallbackRegistered) {
            return
        }

        if (hasDefaultNetworkCallbackAPI) {
            // From API 24 this follows the system default network only.
            connectivityManager.registerDefaultNetworkCallback(this.networkCallback)
        } else {
            // Before API 24 any internet-capable network matches, so callbacks may arrive for
            // networks other than the active one.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, this.networkCallback)
        }
        this.networkCallbackRegistered = true
    }

    /**
     * Every callback funnels into postNetworkUpdate, which rebuilds the whole status rather than
     * using the callback arguments.
     */
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postNetworkUpdate(network)
            }

            override fun onLost(network: Network) {
                postNetworkUpdate(network)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                postNetworkUpdate(network)
            }

            override fun onUnavailable() {
                postNetworkUpdate(null)

                // переподписываемся, чтобы снова получать обновления состояния сети
                subscribe()
            }
        }

    private fun postNetworkUpdate(network: Network?) {
        // The listener is read when the runnable runs, not when it is posted, so updates still
        // queued after deactivate reach nobody.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                listener?.onStatusChanged(getStatus(network))
            }
        })
    }

    /**
     * Without ACCESS_NETWORK_STATE a fixed restricted status is returned, and the connectivity
     * APIs are never queried.
     */
    private fun getStatus(network: Network?): NetworkConnectionStatus? {
        if (!hasAccessNetworkStatePermission()) {
            return NetworkConnectionStatus(NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN, NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED, null)
        }
        return if (hasDefaultNetworkCallbackAPI) {
            NetworkConnectionStatus.fromNetworkCapabilities(
                connectivityManager.getNetworkCapabilities(network),
                getCellularGeneration(network)
            )
        } else {
            // This legacy branch reads the active network's info and ignores the argument, which
            // is used here only for the cellular generation.
            NetworkConnectionStatus.fromNetworkInfo(
                connectivityManager.activeNetworkInfo,
                connectivityManager.isActiveNetworkMetered,
                getCellularGeneration(network)
            )
        }
    }

    @SuppressWarnings("MissingPermission")
    private fun isUsingCellularNetwork(network: Network?): Boolean {
        if (hasDefaultNetworkCallbackAPI) {
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return false;
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return false;
            }

            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        } else {
            // The legacy path inspects the active network regardless of the argument.
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            return networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * Checks run in a fixed order: null network, non-cellular, 5G probe, phone-state permission,
     * then the type mapping. Each early exit returns null, except a successful probe, which
     * returns 5. For example, LTE or IWLAN maps to 4, and an unlisted type maps to null.
     */
    private fun getCellularGeneration(network: Network?): Int? {
        if (network == null) {
            return null
        }

        if (!isUsingCellularNetwork(network)) {
            return null
        }

        // 5G can be detected only on Android 8.0+.
        if (is5GConnected()) {
            return 5
        }

        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // dataNetworkType is used from Android N, and the deprecated networkType is used before
        // it.
        val networkType = when {
             Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> telephonyManager.dataNetworkType
             else -> @Suppress("DEPRECATION") telephonyManager.networkType
        }

        return when (networkType) {
            // 2G
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> 2

            // 3G
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3

            // 4G
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> 4

            else -> null
        }
    }

    // TODO: проверить очень внимательно на устройстве. нет уверенности что это правильно работает.
    private fun is5GConnected(): Boolean {
        // Returning false here only skips the probe, so the caller falls through to the 2G–4G type
        // mapping.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            return false
        }

        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return false
        }

        val serviceState: ServiceState = telephonyManager.serviceState ?: return false

        val rawSignalStr = serviceState.toString() ?: return false
        // Plain substring search on ServiceState.toString(). Because && binds tighter than ||, the
        // third alternative needs both of its markers.
        return rawSignalStr.contains("nrState=CONNECTED")                                         // New 5G API signal status
            || rawSignalStr.contains("nsaState=5")
            || rawSignalStr.contains("EnDc=true") && rawSignalStr.contains("5G Allocated=true")
    }

    private fun hasAccessNetworkStatePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED
    }

    companion object {

        private val hasDefaultNetworkCallbackAPI: Boolean
            get() {
                // Android N is API 24, which is needed for registerDefaultNetworkCallback and
                // dataNetworkType.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            }
    }
}
