/*
 * Wraps a com.qq.e unified interstitial ad, shown full screen, in the app's BaseAdapter lifecycle.
 * The constructor builds the SDK ad against the current activity and registers itself for both ad
 * and media callbacks. load() sets video options and requests the ad, and doShow() hands display
 * to the SDK. SDK callbacks become BaseAdapter notifications: render success, render failure and
 * no-ad give the load outcome, exposure and click give show events, and close gives dismissal.
 */
package ad.gdt

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.AdMarkerThree as FullScreenAdType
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

class FullScreenAdWrapper(adInfo: AdSlotRequest) : BaseAdapter(adInfo), FullScreenAdType, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private var interstitialAd: UnifiedInterstitialAD? = null

    init {
        // If there is no activity provider or current activity, null is passed to the SDK
        // constructor as is.
        interstitialAd = UnifiedInterstitialAD(DisplayUtils.getConfig().activityProvider?.currentActivity, adInfo.platformAdId, this)
        // Video events reach the empty media callbacks below; none of them changes adapter state.
        interstitialAd?.setMediaListener(this)
    }

    override fun load() {
        super.load()
        // Sound is left on both in the ad and in its detail page; the policy value 1 is passed
        // through unchanged.
        val builder: VideoOption.Builder = VideoOption.Builder().setAutoPlayPolicy(1)
            .setAutoPlayMuted(false).setDetailPageMuted(false)
        interstitialAd?.setVideoOption(builder.build())
        // Load success is not reported here or in onADReceive, only once onRenderSuccess fires.
        interstitialAd?.loadFullScreenAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // parentView and the callback are unused because the SDK draws its own full-screen UI;
        // after destroy() this does nothing.
        interstitialAd?.showFullScreenAD(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        // Clearing the field turns later show calls, exposure and click callbacks into no-ops.
        interstitialAd = null
    }

    override fun onADReceive() {
    }

    override fun onVideoCached() {
    }

    override fun onNoAD(adError: AdError?) {
        onLoadFailedCode(adError?.errorCode, adError?.errorMsg)
    }

    override fun onRenderSuccess() {
        // The gathered data is taken from the ad object at render time, not at receive time.
        onLoadSuccessDefault(StringTable.StringDecoder.decode("", ""), GatherEntry.gather(interstitialAd))
    }

    override fun onVideoComplete() {
    }

    override fun onVideoInit() {
    }

    override fun onADExposure() {
        // Drops exposure events that arrive after destroy().
        if (null != interstitialAd) {
            onShowSuccessWithId()
        }
    }

    override fun onVideoError(error: AdError) {
    }

    override fun onVideoReady(videoDuration: Long) {
    }

    override fun onRenderFail() {
        // Render failure carries no SDK error code, so a NullBodyError stands for it.
        onLoadFailed(NullBodyError())
    }

    override fun onVideoLoading() {
    }

    override fun onADLeftApplication() {
    }

    override fun onVideoPause() {
    }

    override fun onADClosed() {
        onDismissed()
    }

    override fun onADOpened() {
    }

    override fun onADClicked() {
        if (null != interstitialAd) {
            onShowRequested()
        }
    }

    override fun onVideoStart() {
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoPageOpen() {
    }
}
