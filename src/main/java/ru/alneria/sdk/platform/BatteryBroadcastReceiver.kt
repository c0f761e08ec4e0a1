/*
 * Forwards battery state to a BatteryChangedListener in two ways. Once in the constructor it reads
 * the sticky ACTION_BATTERY_CHANGED intent and reports the raw status and a critical-level flag.
 * After registration it reports, on each received broadcast, booleans derived from the intent
 * action.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

internal class BatteryBroadcastReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener
) : BroadcastReceiver() {

    private val batteryManager: BatteryManager
    /**
     * Threshold in percent. Strictly below 15 counts as critical, and 15 itself does not.
     */
    private val BATTERY_LOW_LEVEL = 15 // %

    init {
        this.batteryManager =
            applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        // Passing a null receiver returns the current sticky battery intent without subscribing to
        // later changes.
        val batteryStatus: Intent? =
            applicationContext.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )!!

        batteryStatus?.let {
            val status: Int = it.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            listener.onBatteryChargingStatusChanged(status)

            val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Integer division truncates. For example, level 7 with scale 50 gives 700 / 50 = 14,
            // which is below 15 and so critical.
            val batteryPercentage = level * 100 / scale
            val isCriticalBatteryLevel = batteryPercentage < BATTERY_LOW_LEVEL
            listener.onBatteryModeChanged(status, isCriticalBatteryLevel)
        }
    }

    override
    fun onReceive(context: Context, intent: Intent) {
        // Each flag is true only for its own action, so for a connect or disconnect broadcast both
        // level flags are false, and the reverse holds. Both listener methods are called on every
        // broadcast.
        val isCriticalBatteryLevel: Boolean = intent.action.equals(Intent.ACTION_BATTERY_LOW)
        val isNonCriticalBatteryLevel: Boolean = intent.action.equals(Intent.ACTION_BATTERY_OKAY)
        val isChargingConnected: Boolean = intent.action.equals(Intent.ACTION_POWER_CONNECTED)
        val isChargingDisconnected: Boolean = intent.action.equals(Intent.ACTION_POWER_DISCONNECTED)

        listener.onBatteryChargingStatusChanged(isChargingConnected, isChargingDisconnected)
        listener.onBatteryModeChanged(isCriticalBatteryLevel, isNonCriticalBatteryLevel)
    }
}
