package app.ads

import logging.AppLogger
import app.errors.ApiError
import app.util2.StringTable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Ad listener with a timeout:
// if no onAdClosed() or onAdError() comes within the timeout, calls onLoadFailed()
abstract class TimeoutAdListener @JvmOverloads constructor(
    timeoutMs: Long = 5000L
) : AdEventListener {

    // set once the timeout has elapsed
    private var callbackDone = false
    private var cancelled = false
    private val logTag = StringTable.StringDecoder.decode("", "")
    private val timeoutJob: Job = GlobalScope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
        delay(timeoutMs)
        if (!cancelled) {
            AppLogger.withTag(logTag).log(StringTable.StringDecoder.decode("", ""))
            onLoadFailed(ApiError(408, StringTable.StringDecoder.decode("", "")))
        }
        callbackDone = true
    }

    init {
        timeoutJob.start()
    }

    // Called on an ad error or when the timeout expires
    abstract fun onLoadFailed(adError: ApiError)

    // Called when the ad is closed before the timeout expires
    abstract fun onClosedWithoutResult()

    fun cancel() {
        cancelled = true
        if (timeoutJob.isActive) timeoutJob.cancel()
    }

    override fun onAdError(adError: ApiError) {
        AppLogger.withTag(logTag).log(StringTable.StringDecoder.decode("", "") + adError)
        cancel()
        if (!callbackDone) onLoadFailed(adError)
    }

    override fun onAdClosed() {
        AppLogger.withTag(logTag).log(StringTable.StringDecoder.decode("", ""))
        cancel()
        if (!callbackDone) onClosedWithoutResult()
    }

    override fun onAdClicked() {}
}
