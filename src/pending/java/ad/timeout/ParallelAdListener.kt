package ad.timeout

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
                AppLogger.AdLogger.DebugLog.tagged(StringDecoder.decode("", ""))
                    .d("${StringDecoder.decode("", "")}$count.")

                parallelAdFlyweightCallback.onAdLoaded(adFlyweight)
                loaded = true
            } else {
                AppLogger.AdLogger.DebugLog.tagged(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
            }
        } else {
            count++
            val debugLog = AppLogger.AdLogger.DebugLog
            debugLog.tagged(StringDecoder.decode("", "")).d("${StringDecoder.decode("", "")}$count,")
            if (count == listSize) {
                debugLog.tagged(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
                parallelAdFlyweightCallback.onAdLoaded(FailedAd(UnknownError()))
            }
        }
    }
}
