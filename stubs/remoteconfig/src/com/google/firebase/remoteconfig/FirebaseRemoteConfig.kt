// Stand-in for Firebase Remote Config (not served): values come from the local settings file remote_config.properties on the class path.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    /**
     * Nothing fills this map, so a key absent from the file gives "", 0 or false; Firebase's
     * in-app defaults have no counterpart here.
     */
    private val defaults = mapOf<String, String>()
    private var fetched: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the settings file (at most once per minimum fetch interval) and activates what it holds; true when values changed. */
    fun fetchAndActivate(): Task<Boolean> = try {
        val now = System.currentTimeMillis()
        if (lastFetchMillis == 0L || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000) {
            val props = Properties()
            val stream = FirebaseRemoteConfig::class.java.classLoader?.getResourceAsStream(SETTINGS_FILE)
                ?: throw IllegalStateException("$SETTINGS_FILE not found")
            stream.reader(Charsets.UTF_8).use { props.load(it) }
            fetched = props.stringPropertyNames().associateWith { props.getProperty(it) }
            lastFetchMillis = now
        }
        val changed = fetched != active
        active = fetched
        // The task is complete on return, whereas Firebase finishes the fetch later over the
        // network.
        Tasks.forResult(changed)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""
    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L
    fun getBoolean(key: String): Boolean = value(key)?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        const val SETTINGS_FILE = "remote_config.properties"
        private val default by lazy { FirebaseRemoteConfig() }
        @JvmStatic fun getInstance(): FirebaseRemoteConfig = default
    }
}
