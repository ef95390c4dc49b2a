/*
 * Wraps a Baidu express interstitial in the BaseAdWrapper lifecycle. load() registers this object
 * as the SDK's listener and starts loading, and doShow() displays the ad over the given activity.
 * The SDK callbacks are forwarded to the base class's success, failure, price and dismiss
 * reporters. Prices come from the SDK's ecpmLevel string, multiplied by 100 and sent as text.
 */
package ad.network.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerFour
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.stubTwo.DisplayUtils
import app.errors.NullBodyError
import app.util2.StringTable
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class BaiduExpressInterstitialAd(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo), AdMarkerFour,
    ExpressInterstitialListener {
    /**
     * Created on first use, so DisplayUtils.appContext must be set before load() runs, or the !!
     * throws.
     */
    private val mADInterstitial by lazy { ExpressInterstitialAd(DisplayUtils.appContext!!, adInfo.platformAdId) }


    override fun load() {
        super.load()
        // The listener is set before load() so that load results reach this object's callbacks.
        mADInterstitial.setLoadListener(this)
        mADInterstitial.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        mADInterstitial.show(activity)
    }

    override fun onAdClick() {
        val ecpmLevel = mADInterstitial.ecpmLevel
        // An empty or missing level falls back to a StringTable value. Otherwise "12.5" becomes
        // 1250.0 and a non-numeric level such as "abc" becomes 0.0.
        val price: String = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((mADInterstitial.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString()
            onShowRequestedPrice(price)
    }

    override fun onAdClose() {
        onDismissed()
    }

    override fun onAdFailed(p0: Int, p1: String?) {
        onLoadFailedCode(p0,p1)
    }

    override fun onLpClosed() {
    }

    override fun onAdCacheFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onAdCacheSuccess() {
    }

    override fun onADLoaded() {
        onLoadSuccessDefault(((mADInterstitial.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString())
    }

    override fun onADExposed() {
        val ecpmLevel = mADInterstitial.ecpmLevel
        val price = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((mADInterstitial.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString()
        onShowSuccessPrice(price)
    }

    override fun onADExposureFailed() {
        onShowFailed(NullBodyError())
    }

    override fun onNoAd( p0: Int, p1: String?) {
        onLoadFailedCode(p0,p1)
    }
}
