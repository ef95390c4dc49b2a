package app.ads3

import app.manager.AdPreloader
import app.callback.AppState
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import androidx.lifecycle.lifecycleScope
import Eccc3ccE803.FeatureFlags
import app.util2.StringTable
import kotlinx.coroutines.delay

/**
 * Coroutine that requests the ad slot, waits five seconds and then,
 * unless [AppState.isForeground] is true, loads the ad with a [BannerCallback].
 */
class ShowAdDelayCoroutine(private val fragment: AdsFragment) {
    suspend operator fun invoke() {
        AdManager.getInstance().requestAd(1020)
        delay(5000)
        AdPreloader.getInstance().preload()
        if (AppState.isForeground()) return
        EventTracker.logImpression(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
        AdManager.getInstance().loadAd(
            1020,
            listener = BannerCallback(fragment),
            scope = fragment.lifecycleScope
        )
    }
}
