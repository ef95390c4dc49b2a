package app.reward.dialog

import app.prefs.preferenceStore
import app.util2.StringDecoder

object PlaybackSettings {
    @JvmField
    val soundEnabledKey = StringDecoder.decode("", "")
    @JvmField
    val vibrationEnabledKey = StringDecoder.decode("", "")
    @JvmField
    val styleKey = StringDecoder.decode("", "")

    fun getStyle(): Int = preferenceStore.getInt(styleKey, 1)

    fun isSoundEnabled(): Boolean = preferenceStore.getBoolean(soundEnabledKey, true)

    fun isVibrationEnabled(): Boolean = preferenceStore.getBoolean(vibrationEnabledKey, true)

    fun setStyle(style: Int) {
        preferenceStore.putInt(styleKey, style)
    }

    fun disableSound() {
        preferenceStore.putBoolean(soundEnabledKey, false)
    }

    fun disableVibration() {
        preferenceStore.putBoolean(vibrationEnabledKey, false)
    }
}
