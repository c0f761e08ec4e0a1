/*
 * Reports whether power saving is on to a BatteryChangedListener, once during construction and
 * again on every broadcast this receiver gets. Huawei's own broadcast carries the state in an
 * extra, and any other broadcast re-reads PowerManager. The initial check reads a Huawei system
 * setting on Huawei devices and falls back to PowerManager when that setting does not exist.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException

internal class PowerSaveModeReceiver(
    private val applicationContext: Context,
    private val listener: BatteryChangedListener
) : BroadcastReceiver() {

    private val powerManager: PowerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * The listener is called before the constructor returns, so it must be ready to take callbacks
     * when this receiver is created.
     */
    init {
        checkPowerSaveMode()
    }

    override fun onReceive(context: Context, intent: Intent) {

        // In the Huawei broadcast a state of 1 is reported as on and any other value as off;
        // without a state key no callback is made.
        if (intent.action.equals("huawei.intent.action.POWER_MODE_CHANGED_ACTION")) {
            val bundle = intent.extras
            if (bundle!!.containsKey("state")) {
                val state = bundle.getInt("state")
                listener.onPowerSavingModeChanged(state == 1)
            }
        } else {
            // Other actions carry no usable extra here, so the current PowerManager flag is
            // reported.
            listener.onPowerSavingModeChanged(powerManager.isPowerSaveMode)
        }

    }

    private fun checkPowerSaveMode() {
        listener.onPowerSavingModeChanged(isPowerSaveMode())
    }

    /**
     * Matching is case-insensitive, so "HUAWEI" also takes the Huawei path.
     */
    private fun isPowerSaveMode(): Boolean =
        if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) isPowerSaveModeHuawei
        else isPowerSaveModeAndroid

    private val isPowerSaveModeHuawei: Boolean
        get() = try {
            // Counts as power saving only when the setting equals 4; a missing setting falls back
            // to PowerManager.
            Settings.System.getInt(applicationContext.contentResolver, "SmartModeStatus") == 4
        } catch (e: SettingNotFoundException) {
            isPowerSaveModeAndroid
        }

    private val isPowerSaveModeAndroid: Boolean
        get() = powerManager.isPowerSaveMode
}
