package ad.timeout

import logging.AppLogger

import app.ads.AdLoadCallback
import app.ads.AdWrapper
import app.ads.BaseAdWrapper
import app.ads.FailedAd
import app.errors.UnknownError
import app.util2.StringDecoder

// Forwards the first valid ad; reports a failure once every ad of the list has failed
class ParallelAdListener(
    private val parallelAdFlyweightCallback: AdLoadCallback,
    private val listSize: Int
) : AdLoadCallback {
    private var loaded = false
    private var count = 0

    override fun onAdLoaded(adFlyweight: AdWrapper?) {
        if (adFlyweight is BaseAdWrapper) {
            if (!loaded) {
                AppLogger.withTag(StringDecoder.decode("", ""))
                    .log("${StringDecoder.decode("", "")}$count.")

                parallelAdFlyweightCallback.onAdLoaded(adFlyweight)
                loaded = true
            } else {
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            }
        } else {
            count++
            val debugLog = AppLogger
            debugLog.withTag(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$count,")
            if (count == listSize) {
                debugLog.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                parallelAdFlyweightCallback.onAdLoaded(FailedAd(UnknownError()))
            }
        }
    }
}
