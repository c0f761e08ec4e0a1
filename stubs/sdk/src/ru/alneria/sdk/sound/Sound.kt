// Stand-in for the SDK engine's missing sound types (the engine's audio driver settings).
package ru.alneria.sdk.sound

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Volume and mute pass straight to native getters and setters, uncached.
 */
object SoundGlobal {
    @JvmStatic
    external fun getAudioDriverSettings(context: Context): AudioDriverSettings?
}

class AudioDriverSettings(nativePtr: Long) : NativeObject(nativePtr) {
    var volume: Int
        get() = _volume()
        set(value) = _setVolume(value)
    var mute: Boolean
        get() = _mute()
        set(value) = _setMute(value)
    private external fun _volume(): Int
    private external fun _setVolume(volume: Int)
    private external fun _mute(): Boolean
    private external fun _setMute(mute: Boolean)
}
