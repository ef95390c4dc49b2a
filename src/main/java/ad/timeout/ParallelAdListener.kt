/*
 * Combines the results of several ad loads started together into one callback. Each result arrives
 * through onAdLoaded, and the loaded flag and failure count persist across calls, so one instance
 * serves one batch of listSize loads.
 */
package ad.timeout

import logging.AppLogger

import app.ads.AdInstance
import app.ads.AdLoadListener
import app.ads.BaseAdWrapper
import app.ads.FailedAd
import app.errors.GenericError
import app.util2.StringDecoder

// Forwards the first valid ad; reports a failure once every ad of the list has failed
class ParallelAdListener(
    private val parallelAdFlyweightCallback: AdLoadListener,
    private val listSize: Int
) : AdLoadListener {
    private var loaded = false
    private var count = 0

    override fun onAdLoaded(flyweight: AdInstance?) {
        // Only BaseAdWrapper results count as successes; null and any other AdInstance, such as a
        // FailedAd, are counted as failures.
        if (flyweight is BaseAdWrapper) {
            if (!loaded) {
                AppLogger.withTag(StringDecoder.decode("", ""))
                    .log("${StringDecoder.decode("", "")}$count.")

                parallelAdFlyweightCallback.onAdLoaded(flyweight)
                // Set after forwarding, so every later success is only logged and dropped.
                loaded = true
            } else {
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            }
        } else {
            count++
            val debugLog = AppLogger
            debugLog.withTag(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$count,")
            // A failure is forwarded only once all listSize loads have failed. With listSize 3,
            // failures bring count to 1, 2, then 3, and only the third sends
            // FailedAd(GenericError()), through onAdLoaded rather than a failure method. A
            // listSize of 0 never matches.
            if (count == listSize) {
                debugLog.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                parallelAdFlyweightCallback.onAdLoaded(FailedAd(GenericError()))
            }
        }
    }
}
