/*
 * Fetches the advertising identifier through the Honor ads identifier SDK on an IO coroutine and
 * delivers it to an optional callback. fetchAdId returns at once, and the result arrives later on
 * a background thread: onSuccess with the id, or onError when the lookup throws, returns null or
 * reports limited tracking. isAvailable asks the same SDK directly on the caller's thread.
 */
package adid.provider

import android.content.Context

import com.hihonor.ads.identifier.AdvertisingIdClient

import adid.api.AdIdCallback
import adid.api.AdIdException
import adid.api.AdIdProvider
import logging.AppLogger

import app.util2.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HonorAdIdProvider(private val context: Context) : AdIdProvider {

    /**
     * A null getter still runs the lookup, but every outcome is then dropped.
     */
    override fun fetchAdId(getter: AdIdCallback?) {
        // Callbacks are invoked on an IO dispatcher thread, not the caller's, so callers touching
        // UI must switch threads themselves.
        GlobalScope.launch(Dispatchers.IO) {
            AppLogger.log(StringDecoder.decode("", ""))
            val adInfo: AdvertisingIdClient.Info? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                // Any SDK exception becomes an error whose message is the exception's toString.
                getter?.onError(AdIdException(e.toString()))
                // Leaves the coroutine so the when block below never sees a missing result.
                return@launch
            }
            when {
                // Each failure branch calls onError once and never reaches onSuccess.
                adInfo == null -> getter?.onError(AdIdException(StringDecoder.decode("", "")))
                // Limited ad tracking is reported as an error
                adInfo.isLimit -> getter?.onError(AdIdException(StringDecoder.decode("", "")))
                else -> {
                    AppLogger.log(StringDecoder.decode("", ""))
                    // Reached only when info is present and tracking is not limited; the id is
                    // passed on as the SDK returned it.
                    getter?.onSuccess(adInfo.id)
                }
            }
        }
    }

    /**
     * Unlike fetchAdId, this runs synchronously on the caller's thread.
     */
    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }
}
