/*
 * Manages the battery and power-save broadcast receivers for a single listener at a time. activate
 * first deactivates any current listener. It then builds a BatteryBroadcastReceiver, whose
 * constructor already reports the current battery state, and a PowerSaveModeReceiver. Each one is
 * registered on the application context with its own action filter. deactivate clears the listener
 * and unregisters both receivers from the same context.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

internal class BatteryChangedManager(private val applicationContext: Context) {

    private var listener: BatteryChangedListener? = null

    private var batteryReceiver: BatteryBroadcastReceiver? = null
    private var powerSaveModeReceiver: PowerSaveModeReceiver? = null

    private fun activate(listener: BatteryChangedListener) {
        if (this.listener != null) {
            deactivate()
        }

        this.listener = listener

        // Constructing the receiver calls the listener with the initial state even before it is
        // registered for broadcasts.
        val batteryReceiver = BatteryBroadcastReceiver(applicationContext, listener)
        this.batteryReceiver = batteryReceiver

        // These four actions are exactly the ones onReceive distinguishes.
        val batteryReceiverIntentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
        }

        applicationContext.registerReceiver(batteryReceiver, batteryReceiverIntentFilter)

        this.powerSaveModeReceiver = PowerSaveModeReceiver(applicationContext, listener)
        val powerSaveModeReceiverIntentFilter = IntentFilter().apply {
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION") // Huawei events
            // Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists only from Android M (API
            // 23).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                addAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            }
        }
        applicationContext.registerReceiver(
            powerSaveModeReceiver!!,
            powerSaveModeReceiverIntentFilter
        )
    }

    private fun deactivate() {
        this.listener = null
        this.batteryReceiver?.let { applicationContext.unregisterReceiver(it) }
        this.powerSaveModeReceiver?.let { applicationContext.unregisterReceiver(it) }
    }
}
