/*
 * Wraps a mediated full-screen video ad from the openadsdk SDK and routes its callbacks into
 * MediationBaseAd hooks. loadAd sends the slot from createAdSlot to adNative with this object as
 * load listener. onFullScreenVideoCached then stores the ad and reports its eCPM. doShow registers
 * this object for interaction events and shows the stored ad. If doShow runs before caching, the
 * null fullScreenAd turns both calls into no-ops, and destroy releases the mediation manager and
 * clears the reference.
 */
package ad.feed

import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerThree
import app.ads.AdSlotRequest
import app.util2.StringTable
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

class FullScreenVideoAd2 (adInfo: AdSlotRequest) : MediationBaseAd(adInfo), AdMarkerThree, TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener  {
    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * Tracks the show before showing, so the listener is registered before any interaction
     * callback can arrive.
     */
    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenAd?.showFullScreenVideoAd(activity)
    }

    /**
     * Requests an unmuted ad at volume 0.7 with bid notification on.
     */
    override fun createAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder().apply {
                    setMuted(false)
                    setVolume(0.7f)
                    setBidNotify(true)
                }.build()
            )
            .build()
    }

    override fun loadAd() {
        adNative.loadFullScreenVideoAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        // Nulling the reference after releasing the mediation manager makes a later doShow or eCPM
        // report skip the released ad.
        fullScreenAd?.mediationManager?.destroy()
        fullScreenAd = null
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {

    }

    override fun onAdClose() {
        onDismissed()
    }

    override fun onAdShow() {
        //上报展示，eCPM 乘以 100 后格式化
        fullScreenAd?.let {
            // The eCPM is multiplied by 100 before formatting: an eCPM of 12.5 becomes 1250.0, and
            // a missing eCPM falls back to 0.0.
            onShowSuccess(mapSdkNameToId(it.mediationManager.showEcpm.sdkName), it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            )
        }

        logEcpmInfo(fullScreenAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        fullScreenAd?.let {
            // A bar click reports the same network id, slot id and scaled eCPM as onAdShow, but
            // through onShowStarted.
            onShowStarted(mapSdkNameToId(it.mediationManager.showEcpm.sdkName), it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            )
        }
    }

    override fun onError(code: Int, message: String) {
        onLoadFailedCode(code, message)
    }

    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
    }

    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        // The ad must be stored here, because doShow and the display callbacks only read this
        // field.
        this.fullScreenAd = ttFullScreenVideoAd
        reportEcpm(GatherEntry.gatherTTValue(ttFullScreenVideoAd), GatherEntry.gather(ttFullScreenVideoAd))
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoComplete() {
    }
}
