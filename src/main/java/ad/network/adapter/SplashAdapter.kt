/*
 * Wraps a Baidu splash ad in the BaseAdWrapper lifecycle. The SDK ad is built lazily with request
 * parameters sized from the slot, plus extras that include a duration from the AdSession parsed
 * out of the slot's extra data. Load, show and destroy are forwarded to the SDK object. SDK
 * callbacks become the wrapper's price, click, failure and dismiss reports.
 */
package ad.network.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.AdMarkerFive as SplashAdMarker
import app.ads.stubTwo.DisplayUtils
import app.ads.model.AdSession
import app.ads.model.parseAdSession
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdapter(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo), SplashAdMarker, SplashInteractionListener {

    /**
     * Built on the first access of value, which also forces adConfig to parse at that moment.
     */
    private val splashAd: Lazy<SplashAd> = lazy {
        // A size of 0 falls back to the screen size
        val adHeight: Int = if (adInfo.adHeight == 0) DisplayUtils.getScreenHeight() else adInfo.adHeight
        val adWidth: Int  = if (adInfo.adWidth == 0) DisplayUtils.getScreenWidth() else adInfo.adWidth
        // With a 0 height, the screen height is used, for example 1920, while a nonzero width such
        // as 1080 is kept as given.
        val parameter: RequestParameters = RequestParameters.Builder()
            .setHeight(adHeight)
            .setWidth(adWidth)
            .addExtra(StringTable.decode("", ""), adConfig.value?.duration?.toString() ?: StringTable.decode("", ""))
            .addExtra(StringTable.decode("", ""), StringTable.decode("", ""))
            .build()
        // DisplayUtils.appContext must be non-null here or the !! throws.
        SplashAd(DisplayUtils.appContext!!, adInfo.platformAdId, parameter, this)
    }
    private val adConfig: Lazy<AdSession?> = lazy { parseAdSession(adInfo.extra) }

    override fun load() {
        super.load()
        splashAd.value.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // The SDK renders the splash into the caller's parentView. The activity and the listener
        // argument are not used.
        splashAd.value.show(parentView)
    }

    override fun onADLoaded() {
        onLoadSuccessDefault(((splashAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdPresent() {
        // The price is the eCPM level times 100, so "0.8" becomes "80.0". A null or empty level is
        // replaced by a decoded table value.
        onShowSuccessPrice(if (splashAd.value.getECPMLevel().isNullOrEmpty()) StringTable.decode("", "") else ((splashAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdClick() {
        onShowRequestedPrice(if (splashAd.value.getECPMLevel().isNullOrEmpty()) StringTable.decode("", "") else ((splashAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onLpClosed() {
        // Closing the landing page is reported as a dismissal, the same as onAdDismissed.
        onDismissed()
    }

    override fun onAdDismissed() {
        onDismissed()
    }

    override fun onAdFailed(message: String?) {
        // The SDK gives no error code, so -1 is passed with the message.
        onLoadFailedCode(-1, message)
    }

    override fun destroy() {
        super.destroy()
        // The base destroy runs before the SDK ad is released.
        splashAd.value.destroy()
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdCacheFailed() {
    }
}
