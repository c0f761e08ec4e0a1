// Stand-in for the SDK's missing platform glue: listeners the engine gives the platform watchers, the UI-thread executor and the low-memory hook.
package ru.alneria.sdk.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global

internal interface BatteryChangedListener {
    fun onBatteryChargingStatusChanged(status: Int)
    fun onBatteryChargingStatusChanged(isChargingConnected: Boolean, isChargingDisconnected: Boolean)
    fun onBatteryModeChanged(status: Int, isCriticalBatteryLevel: Boolean)
    fun onBatteryModeChanged(isCriticalBatteryLevel: Boolean, isNonCriticalBatteryLevel: Boolean)
    fun onPowerSavingModeChanged(isPowerSaveMode: Boolean)
}

internal interface NetworkConnectionStatusListener {
    fun onStatusChanged(status: NetworkConnectionStatus?)
}

/** Runs tasks on the main thread. */
object UiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Passes the system's low-memory signals to the engine's memory manager. */
internal class LowMemoryHandler : ComponentCallbacks2 {
    fun register(context: android.content.Context) = context.registerComponentCallbacks(this)

    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) onLowMemory()
    }

    override fun onLowMemory() = Global.getSystemMemoryManager(DGis.context()).reduceMemoryUsage()

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
