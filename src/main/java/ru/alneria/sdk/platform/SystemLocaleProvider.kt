/*
 * Sends the device's locale language codes to native code identified by nativeId. It sends them
 * once at construction and again on each ACTION_LOCALE_CHANGED broadcast. The receiver registered
 * in init stays registered until shutdown is called.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import ru.alneria.sdk.NativeProxy

internal class SystemLocaleProvider(private val nativeId: Long,
                                    private val applicationContext: Context) : NativeProxy(nativeId) {
    /**
     * A null context is ignored; otherwise the locales are read again through the broadcast's
     * context.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
                sendSystemLocales(getSystemLocales(context), nativeId)
            }
        }
    }

    /**
     * The receiver is registered before the first send, so a locale change that lands between the
     * two steps still produces an update.
     */
    init {
        applicationContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        sendSystemLocales(getSystemLocales(applicationContext), nativeId)
    }

    /**
     * From N onward every configured locale is sent in list order, language only: en-US and ru-RU
     * give ["en", "ru"], and en-US with en-GB gives ["en", "en"], duplicates kept. Earlier
     * versions send just the single configured locale.
     */
    private fun getSystemLocales(appContext: Context): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val resource = appContext.resources
            val configuration = resource.configuration
            val locales = configuration.locales

            Array(locales.size()) {
                locales[it].language
            }
        } else {
            val resource = appContext.resources
            arrayOf(resource.configuration.locale.language)
        }
    }

    /**
     * Call once; unregistering an already unregistered receiver makes Android throw
     * IllegalArgumentException.
     */
    fun shutdown() {
        applicationContext.unregisterReceiver(receiver)
    }

    /**
     * Implemented in native code; nativeId is passed on each call so the native side can find its
     * counterpart.
     */
    private external fun sendSystemLocales(systemLocales: Array<String>, nativeId: Long)
}
