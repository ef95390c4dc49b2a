/*
 * Stores a launched flag in PreferenceStore and turns on the global FeatureFlags switch when
 * marking launch; reading the enabled state first triggers an ad preload.
 */
package app.launch

import Eccc3ccE803.FeatureFlags
import app.manager.AdPreloader
import app.prefs.PreferenceStore
import app.util2.StringDecoder

object AppLauncher {
    private val LAUNCH_KEY = StringDecoder.decode("", "")

    fun markLaunched() {
        PreferenceStore.getInstance().putBoolean(LAUNCH_KEY, true)
        FeatureFlags.enabled = true
    }

    fun isLaunched(): Boolean = PreferenceStore.getInstance().getBoolean(LAUNCH_KEY, false)

    fun isLaunchEnabled(): Boolean {
        // The preload runs on every call, before the flag is read.
        AdPreloader.getInstance().preload()
        return FeatureFlags.isEnabled()
    }

}
