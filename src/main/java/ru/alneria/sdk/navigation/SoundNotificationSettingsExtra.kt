/*
 * Adds volume and mute properties to SoundNotificationSettings that fetch the audio driver
 * settings for the SDK context on each access. When those settings are unavailable, the getters
 * return NORMAL and unmuted and the setters do nothing.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.sound.AudioDriverSettings
import ru.alneria.sdk.sound.SoundGlobal
import kotlin.math.abs

private fun getAudioDriverSettings(): AudioDriverSettings? = SoundGlobal.getAudioDriverSettings(
    DGis.context())

private val volumeRatios = arrayOf(0, -1773, -2904)

// Index of the ratio nearest to k
private fun Array<Int>.closeTo(k: Int) = indices.minByOrNull { abs(this[it] - k) } ?: 0

var SoundNotificationSettings.notificationVolume : AudioVolume
    get() = getAudioDriverSettings()?.run {
        // Maps the driver volume to the nearest ratio and uses that index as the AudioVolume
        // constant by declaration order. For example, -1800 is 27 from -1773, so it gives index 1.
        val volumeIndex = volume.let { volumeRatios.closeTo(it) }
        AudioVolume.values()[volumeIndex]
    } ?: AudioVolume.NORMAL
    set(value) {
        getAudioDriverSettings()?.run {
            // value.value indexes volumeRatios directly, so it must lie in 0..2.
            volume = volumeRatios[value.value]
        }
    }

var SoundNotificationSettings.mute: Boolean
    get() = getAudioDriverSettings()?.mute ?: false
    set(value) {
        getAudioDriverSettings()?.run {
            mute = value
        }
    }
