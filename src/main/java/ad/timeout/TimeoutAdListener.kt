/*
 * Wraps an ad load with a main-thread timeout. Construction schedules message 1 after timeMills,
 * 7000 ms by default. Whichever comes first, a load result or that message, decides which abstract
 * callback runs, and the handled flag suppresses callbacks for results that arrive after the
 * timeout.
 */
package ad.timeout

import logging.AppLogger

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ads.AdInstance
import app.util2.StringDecoder

abstract class TimeoutAdListener @JvmOverloads constructor(timeMills: Long = 7000) : AdLoadListener {
    private var cancelled = false
    private var handled = false

    // Reports a timeout unless a result arrived within timeMills
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!cancelled) {
                AppLogger.log(StringDecoder.decode("", ""))
                onTimeout()
            }
            // Set even when cancelled, so results arriving afterward trigger no callback.
            handled = true
        }
    }

    init {
        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }

    /**
     * Owners can also call this to stop the timer; results still reach onSuccess or onTimeout
     * while handled is false.
     */
    fun cancel() {
        cancelled = true
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: AdInstance) {
        AppLogger.log(StringDecoder.decode("", "") + adFlyweight)
        cancel()
        if (!handled) {
            onSuccess(adFlyweight)
        }
    }

    /**
     * A failure before the timeout is reported through onTimeout, so subclasses see one outcome
     * for both failure and timeout.
     */
    override fun onAdFailed() {
        AppLogger.log(StringDecoder.decode("", ""))
        cancel()
        if (!handled) {
            onTimeout()
        }
    }

    abstract fun onTimeout()
    abstract fun onSuccess(adFlyweight: AdInstance)
}
