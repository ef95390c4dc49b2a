/*
 * Holds the splash-screen decisions for the launch view model. A lazily built MutableStateFlow
 * picks Standard or Legacy mode from AppLauncher.isLaunchEnabled when first accessed. Cold-launch
 * status and the pending flag are read once at construction. The check methods pass through gates
 * on coldLaunch, AppState's first-run and splash-shown flags, RestrictionChecker and the channel,
 * and they call AdPreloader.preload at each gate they get past.
 */
package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.adapters.StringResourceViewModel
import app.ads.launch.RestrictionChecker
import app.callback.AppState
import ValraFen.ChannelHelper
import app.manager.AdPreloader
import app.prefs.PreferenceStore
import app.util2.StringTable.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Launch / splash coordination state.
 */
class SplashLaunchManager(
    application: Application,
) : StringResourceViewModel(application) {

    val lazyStateFlow = lazy {
        val mode = if (AppLauncher.isLaunchEnabled()) LaunchMode.Standard else LaunchMode.Legacy
        MutableStateFlow(mode)
    }
    val splashState: MutableStateFlow<LaunchMode> get() = lazyStateFlow.value

    /**
     * Defaults to true when the preference is missing. setSplashPending changes only this
     * in-memory copy, not the stored preference.
     */
    private var splashPendingFlag = PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), true)

    private val coldLaunch = ApplicationLifecycleObserver.isColdLaunch()

    fun isColdLaunch(): Boolean = coldLaunch

    /**
     * Example: a cold first run with no restriction and no splash shown yet preloads twice and
     * returns true. A warm launch returns false without preloading.
     */
    fun isSplashAdNeeded(): Boolean {
        if (!coldLaunch) return false
        AdPreloader.getInstance().preload()
        if (!AppState.isFirstRun() || RestrictionChecker.isEnabled()) return false
        AdPreloader.getInstance().preload()
        return !AppState.isSplashShown
    }

    fun canShowSplashAd(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        AdPreloader.getInstance().preload()
        if (!AppState.isFirstRun()) return false
        AdPreloader.getInstance().preload()
        return !AppState.isSplashShown
    }

    /**
     * Here a first run returns true whether or not the splash was shown. Otherwise the result
     * depends only on the channel equalling a fixed value.
     */
    fun shouldShowLoginPrompt(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        AdPreloader.getInstance().preload()
        if (AppState.isFirstRun()) return true
        return ChannelHelper.getChannel() == StringDecoder.decode("", "")
    }

    /**
     * Stores false under splashShownKey in PreferenceStore and does not set AppState.isSplashShown
     * here.
     */
    fun markSplashShown() {
        PreferenceStore.getInstance().putBoolean(splashShownKey, false)
    }

    fun isSplashPending(): Boolean = splashPendingFlag

    fun setSplashPending(value: Boolean) { splashPendingFlag = value }

    /**
     * Passes the same gates as isSplashAdNeeded in the same order, so both give the same result
     * for the same state.
     */
    fun shouldShowSplashAd(): Boolean {
        if (!coldLaunch) return false
        AdPreloader.getInstance().preload()
        if (!AppState.isFirstRun()) return false
        if (RestrictionChecker.isEnabled()) return false
        AdPreloader.getInstance().preload()
        return !AppState.isSplashShown
    }

    companion object {
        @JvmField
        val splashAdKey = StringDecoder.decode("", "")

        @JvmField
        val consentKey = StringDecoder.decode("", "")

        @JvmField
        val splashShownKey = StringDecoder.decode("", "")
    }
}
