package ad.gdt

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.InterstitialAdType
import app.ads.stubTwo.DisplayUtils
import app.errors.NullBodyError
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class InterstitialAdWrapper(adInfo: AdSlotRequest) : BaseAdapter(adInfo), InterstitialAdType, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var gatheredData: Map<*, *>? = null

    init {
        interstitialAd = UnifiedInterstitialAD(DisplayUtils.getConfig().activityProvider?.currentActivity, adInfo.platformAdId, this)
        interstitialAd?.setMediaListener(this)
    }

    override fun load() {
        super.load()
        val builder: VideoOption.Builder = VideoOption.Builder().setAutoPlayPolicy(1)
            .setAutoPlayMuted(false).setDetailPageMuted(false)
        interstitialAd?.setVideoOption(builder.build())
        interstitialAd?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        interstitialAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onVideoCached() {
    }

    override fun onVideoReady(videoDuration: Long) {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoStart() {
    }

    override fun onNoAD(adError: AdError?) {
        onLoadFailed(adError?.errorCode, adError?.errorMsg)
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoLoading() {
    }

    override fun onADOpened() {
    }

    override fun onRenderSuccess() {
        notifySuccess(StringTable.StringDecoder.decode("", ""), gatheredData)
    }

    override fun onADReceive() {
        gatheredData = GatherEntry.gather(interstitialAd)
    }

    override fun onADExposure() {
        if (null != interstitialAd) {
            notifyExposure()
        }
    }

    override fun onRenderFail() {
        onLoadError(NullBodyError())
    }

    override fun onADClicked() {
        if (null != interstitialAd) {
            notifyClick()
        }
    }

    override fun onADClosed() {
        notifyClosed()
    }

    override fun onVideoError(error: AdError) {
    }

    override fun onVideoInit() {
    }

    override fun onVideoPageOpen() {
    }

    override fun onADLeftApplication() {
    }

}
