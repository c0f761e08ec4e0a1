/*
 * Requests and releases Android audio focus around navigation speech, with the kind of focus
 * chosen by a policy set beforehand. requestFocus and abandonFocus are meant to alternate: the
 * `playing` flag turns a repeated call of either one into a logged warning and nothing else. The
 * duration hint computed at request time is stored, and abandonFocus reuses it, so a null hint
 * (IGNORE or an unknown policy) means neither call touches AudioManager. On Android O and later
 * the built AudioFocusRequest is kept and handed back on abandon; older versions use the
 * listener-based calls with the notification stream.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import ru.alneria.sdk.Logger

internal class AudioFocusManager(applicationContext: Context) {

    // State
    private val audioManager: AudioManager
    /**
     * Duck is the default. A policy change takes effect only at the next requestFocus, because the
     * hint is computed there.
     */
    private var systemAudioPolicy: Int = AUDIO_FOCUS_POLICY_DUCK
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Hint from the last requestFocus. When it is null, focus was never requested, and
     * abandonFocus skips AudioManager entirely.
     */
    private var audioFocusDurationHint: Int? = null
    /**
     * The same instance goes to the legacy requestAudioFocus and abandonAudioFocus, which pair a
     * request with its release by this listener.
     */
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener
    private var playing: Boolean = false

    init {
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioManager = audioManager

        this.audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
            }
        }
    }

    fun requestFocus() {
        if (this.playing) {
            Logger.w("Redundant AudioFocusManager.requestFocus")
            return
        }
        // The flag is set before the result is checked. A failed or delayed request still counts
        // as playing, so the next accepted call is abandonFocus.
        this.playing = true

        // For example, MUTE gives AUDIOFOCUS_GAIN_TRANSIENT and DUCK gives
        // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK. IGNORE gives null, and the whole block below is
        // skipped.
        this.audioFocusDurationHint = this.makeAudioFocusDurationHint()
        this.audioFocusDurationHint?.let { audioFocusDurationHint ->
            if (hasAudioFocusRequestAPI) {
                val audioFocusRequest = AudioFocusRequest.Builder(audioFocusDurationHint).run {
                    val attributes = AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        build()
                    }
                    setAudioAttributes(attributes)
                    setOnAudioFocusChangeListener(this@AudioFocusManager.audioFocusChangeListener)
                    build()
                }
                val result = audioManager.requestAudioFocus(audioFocusRequest)
                checkError("requestAudioFocus", result)
                // Kept so abandonFocus can pass back this exact request object.
                this.audioFocusRequest = audioFocusRequest
            } else {
                val result = audioManager.requestAudioFocus(
                    this.audioFocusChangeListener,
                    AUDIO_FOCUS_STREAM_HINT,
                    audioFocusDurationHint
                )
                checkError("requestAudioFocus", result)
            }
        }
    }

    fun abandonFocus() {
        if (!playing) {
            Logger.w("Redundant AudioFocusManager.abandonFocus")
            return
        }
        this.playing = false

        // Uses the hint stored by requestFocus rather than the current policy, so a policy change
        // between the two calls does not alter what is released.
        this.audioFocusDurationHint?.let{
            if (hasAudioFocusRequestAPI) {
                audioFocusRequest?.let {
                    val result = audioManager.abandonAudioFocusRequest(it)
                    checkError("abandonAudioFocusRequest", result)
                    audioFocusRequest = null
                }
            } else {
                val result = audioManager.abandonAudioFocus(this.audioFocusChangeListener)
                checkError("abandonAudioFocus", result)
            }
        }
    }

    /**
     * @param policy Одно из значений AUDIO_FOCUS_POLICY_*.
     */
    fun setAudioFocusPolicy(policy: Int) {
        // No validation happens here. An unknown value is logged and treated like IGNORE the next
        // time makeAudioFocusDurationHint runs.
        systemAudioPolicy = policy
    }

    /**
     * Only logs. GRANTED returns silently, and any other result is logged by name, with no
     * exception and no rollback of `playing`.
     */
    private fun checkError(message: String, audioFocusRequestResult: Int) {
        val errorName = when (audioFocusRequestResult) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> return
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
            else -> "<unknown>"
        }
        Logger.e("AudioFocusManager error: $message - $errorName")
    }

    private fun makeAudioFocusDurationHint(): Int? {
        return when (systemAudioPolicy) {
            AUDIO_FOCUS_POLICY_IGNORE -> null
            AUDIO_FOCUS_POLICY_MUTE -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            AUDIO_FOCUS_POLICY_DUCK -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            else -> {
                Logger.e("Unknown system sound policy value: $systemAudioPolicy")
                null
            }
        }
    }

    companion object {

        const val AUDIO_FOCUS_POLICY_IGNORE = 0
        const val AUDIO_FOCUS_POLICY_MUTE = 1
        const val AUDIO_FOCUS_POLICY_DUCK = 2

        /**
         * The stream is used only by the legacy request call below Android O.
         */
        private const val AUDIO_FOCUS_STREAM_HINT: Int = AudioManager.STREAM_NOTIFICATION
        private val hasAudioFocusRequestAPI: Boolean
            get() {
                // Android O is API 26, where AudioFocusRequest first appeared.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            }
    }
}
