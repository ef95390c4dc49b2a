/*
 * Resolves an ad config from StrategyManager on an IO coroutine as soon as the loader is built,
 * and stores the outcome in state and adRequest. Each LoadCallback gets that result exactly once:
 * callbacks added while state is idle are queued and flushed after resolution, and later ones are
 * answered at once on the caller's thread. The callbacks lock keeps the state check and the
 * queueing in one step.
 */
package ad.loader

import ad.model.AdConfigBundle
import android.os.SystemClock
import app.ads.stubTwo.StrategyManager
import logging.AppLogger
import app.util2.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdRequestLoader {

    /**
     * Changes once, from STATE_IDLE to STATE_LOADED or STATE_FAILED, and addCallback uses it to
     * choose between queueing and answering.
     */
    var state = STATE_IDLE
    var adRequest: AdConfigBundle? = null
    private val callbacks = CopyOnWriteArrayList<LoadCallback>()
    val startTime = SystemClock.elapsedRealtime()

    companion object {
        const val UNSET = 9999
        const val STATE_IDLE = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
    }

    init {
        // Resolves the config off the main thread, then notifies and drops the waiting callbacks.
        GlobalScope.launch(Dispatchers.IO) {
            AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            // The duration in the log covers only resolveConfig.
            val requestConfigStart = SystemClock.elapsedRealtime()
            adRequest = StrategyManager.getInstanceLazy().resolveConfig()
            if (adRequest != null) {
                AppLogger.withTag(StringDecoder.decode("", "")).log(
                    StringDecoder.decode("", "") +
                            (SystemClock.elapsedRealtime() - requestConfigStart) +
                            StringDecoder.decode("", "") +
                            adRequest
                )
                state = STATE_LOADED
            } else {
                AppLogger.withTag(StringDecoder.decode("", "")).log(
                    StringDecoder.decode("", "") +
                            (SystemClock.elapsedRealtime() - requestConfigStart) +
                            StringDecoder.decode("", "")
                )
                // Callbacks are still called on failure and receive null.
                state = STATE_FAILED
            }
            // The list is copied and cleared under the lock that addCallback uses, so no callback
            // is called twice and the calls run outside the lock.
            val waiting = synchronized(callbacks) { callbacks.toList().also { callbacks.clear() } }
            waiting.forEach { it.onAdLoaded(adRequest) }

        }
    }

    fun addCallback(
        slotStrategyCallback: LoadCallback
    ) {
        val resolved = synchronized(callbacks) {
            (state != STATE_IDLE).also { if (!it) callbacks.add(slotStrategyCallback) }
        }
        // the config was resolved before this callback came: it would wait for ever
        if (resolved) slotStrategyCallback.onAdLoaded(adRequest)
    }
}
