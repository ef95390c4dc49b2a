/*
 * Adapts a Baidu full-screen video ad to BaseAdWrapper. The SDK object is built on first use with
 * this class as its listener, load() starts the request, and doShow() plays the ad without using
 * the passed activity or container. The show, click and load-success callbacks report the
 * ecpmLevel scaled by 100, and close reports dismissal.
 */
package ad.network.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerThree
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.stubTwo.DisplayUtils
import app.util2.StringTable
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class BaiduFullScreenVideoAd(adInfo: AdSlotRequest): BaseAdWrapper(adInfo), AdMarkerThree,
    FullScreenVideoAd.FullScreenVideoAdListener {
    private val videoAd by lazy { FullScreenVideoAd(DisplayUtils.appContext!!, adInfo.platformAdId, this) }

    override fun load() {
        super.load()
        videoAd.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup,flyweightShowCallback: AdEventListener?) {
        videoAd.show()
    }

    override fun playCompletion() {
    }

    override fun onAdShow() {
        val ecpmLevel = videoAd.ecpmLevel
        val price = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((videoAd.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString()
        onShowSuccessPrice(price)
    }

    override fun onAdClick() {
        val ecpmLevel = videoAd.ecpmLevel
        val price = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((videoAd.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString()
        onShowRequestedPrice(price)

    }

    override fun onAdClose(playScale: Float) {
        onDismissed()

    }

    override fun onAdFailed(p0: String?) {
        // This callback carries no error code, so -1 is passed as the code alongside the SDK's
        // message.
        onLoadFailedCode(-1,p0)

    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onAdSkip(playScale: Float) {
    }

    override fun onAdLoaded() {
        // Unlike the show and click paths, this path does not special-case an empty or missing
        // level, so it reports "0.0".
        onLoadSuccessDefault(((videoAd.ecpmLevel?.toFloatOrNull() ?: 0F) * 100).toString())
    }

}
