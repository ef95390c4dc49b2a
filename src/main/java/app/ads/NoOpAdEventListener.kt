/*
 * Implements every AdEventListener callback as a no-op apart from a null check, and is open so
 * subclasses may override single callbacks.
 */
package app.ads

import app.errors.ApiError

// dummy listener that does nothing
open class NoOpAdEventListener : AdEventListener {
    /**
     * Only uuid, adId and requestId are checked; the numeric arguments are ignored.
     */
    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // checking params through checker
        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
    }

    override fun onAdError(adError: ApiError) {}
    override fun onAdClicked() {}
    override fun onAdClosed() {}
}
