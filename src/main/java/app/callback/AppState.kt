package app.callback

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.AppContextHolder

/**
 * App-wide state: whether the app is in front and the device locked, the launch flags kept in
 * the preferences, and the values the config and session loaders hand over.
 */
object AppState {
    private const val PREFS_NAME = "app_state"
    private const val KEY_LAUNCHED = "launched"
    private const val KEY_CONSENT = "consent_given"

    private val startTime = System.currentTimeMillis()
    private var sessionKey: String? = null

    // The first run is the process that finds no launch mark yet; it leaves the mark for the next ones.
    private val firstRun by lazy {
        val prefs = prefs()
        val first = !prefs.getBoolean(KEY_LAUNCHED, false)
        if (first) prefs.edit().putBoolean(KEY_LAUNCHED, true).apply()
        first
    }

    var state: String? = null
    @JvmField
    var hid: String = ""
    var ready = false
    var blocked = false
    var active = false
    var enabled = false
    var simpleMode = false
    var isSplashShown = false

    private fun prefs() = AppContextHolder.context!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun currentState(): String? = state

    fun getHid(): String = hid

    @JvmStatic
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @JvmStatic
    fun isLocked(): Boolean =
        (AppContextHolder.context!!.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    fun isReady(): Boolean = ready

    fun isBlocked(): Boolean = blocked

    fun isActive(): Boolean = active

    fun isEnabled(): Boolean = enabled

    fun isSimpleMode(): Boolean = simpleMode

    fun isFirstRun(): Boolean = firstRun

    fun isConsentGiven(): Boolean = prefs().getBoolean(KEY_CONSENT, false)

    fun setSessionKey(key: String) {
        sessionKey = key
    }

    fun startTime(): Long = startTime
}
