/*
 * Keeps the playback style and the sound and vibration switches in the shared preference store,
 * reading it again on each call.
 */
package app.reward.dialog

import app.prefs.PreferenceStore
import app.util2.StringDecoder

object PlaybackSettings {
    @JvmField
    val soundEnabledKey = StringDecoder.decode("", "")
    @JvmField
    val vibrationEnabledKey = StringDecoder.decode("", "")
    @JvmField
    val styleKey = StringDecoder.decode("", "")

    /**
     * Style defaults to 1 when it has never been stored.
     */
    fun getStyle(): Int = PreferenceStore.getInstance().getInt(styleKey, 1)

    /**
     * Sound and vibration default to enabled; this object can only switch them off.
     */
    fun isSoundEnabled(): Boolean = PreferenceStore.getInstance().getBoolean(soundEnabledKey, true)

    fun isVibrationEnabled(): Boolean = PreferenceStore.getInstance().getBoolean(vibrationEnabledKey, true)

    /**
     * Overwrites any stored style, with no range check on the value.
     */
    fun setStyle(style: Int) {
        PreferenceStore.getInstance().putInt(styleKey, style)
    }

    fun disableSound() {
        PreferenceStore.getInstance().putBoolean(soundEnabledKey, false)
    }

    fun disableVibration() {
        PreferenceStore.getInstance().putBoolean(vibrationEnabledKey, false)
    }
}
