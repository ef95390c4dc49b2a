/*
 * Wraps a mediated reward video ad from the openadsdk SDK, with the same load, cache, show and
 * destroy flow as the full-screen wrapper plus reward verification. loadAd passes the slot and
 * this object to adNative, and onRewardVideoCached stores the ad and reports its eCPM. doShow
 * registers this object for interaction events before showing the stored ad. A caller-supplied
 * RewardVerifyCallback is told when the SDK reports a valid reward, and a playback error becomes a
 * show failure.
 */
package ad.feed

import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import app.errors.ThrottledError
import app.util2.StringTable
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

class RewardVideoAd2 (adInfo: AdSlotRequest) : MediationBaseAd(adInfo), TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, RewardVerifiable  {
    @JvmField
    var rewardAd: TTRewardVideoAd? = null
    /**
     * Stays null until setRewardVerifyCallback runs; a reward that arrives before then is dropped.
     */
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    /**
     * Tracks the show first, then registers this object so reward and close events reach it, then
     * shows the ad; before caching, rewardAd is null and nothing is shown.
     */
    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        rewardAd?.setRewardAdInteractionListener(this)
        rewardAd?.showRewardVideoAd(activity)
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
        adNative.loadRewardVideoAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        // Releases the mediation manager after the base cleanup, then nulls the field so later
        // calls skip the released ad.
        rewardAd?.mediationManager?.destroy()
        rewardAd = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {

    }

    override fun onAdClose() {
        onDismissed()
    }

    override fun onAdShow() {
        //上报展示，eCPM 乘以 100 后格式化
        rewardAd?.let {
            // The eCPM is multiplied by 100 before formatting: 3.2 becomes 320.0, and a missing
            // eCPM gives 0.0.
            onShowSuccess(mapSdkNameToId(it.mediationManager.showEcpm.sdkName), it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            )
        }

        logEcpmInfo(rewardAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        rewardAd?.let {
            // A bar click reports the same scaled eCPM through onShowStarted rather than
            // onShowSuccess.
            onShowStarted(mapSdkNameToId(it.mediationManager.showEcpm.sdkName), it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            )
        }
    }

    override fun onError(code: Int, message: String) {
        onLoadFailedCode(code, message)
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // Only a valid reward reaches the callback; rewardType and extraInfo are not read.
        if (isRewardValid) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        isRewardValid: Boolean,
        rewardType: Int,
        rewardName: String?,
        rewardAmount: Int,
        userId: String?,
    ) {
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
    }

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        rewardAd = ttRewardVideoAd
        // rewardAd was just assigned, so both gather calls read the same ad object.
        reportEcpm(GatherEntry.gatherTTValue(ttRewardVideoAd), GatherEntry.gather(rewardAd))
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        // A playback error is reported as a show failure carrying a ThrottledError.
        onShowFailed(ThrottledError())
    }
}
