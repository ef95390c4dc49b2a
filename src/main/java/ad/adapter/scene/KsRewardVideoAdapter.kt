/*
 * Wraps a Kuaishou rewarded video ad in the SceneAdBase lifecycle. load asks the SDK for an ad for
 * this scene. The load callback keeps one ad and registers this adapter for its events, and doShow
 * then plays that ad. Later playback and click events become base-class reports, each priced from
 * the ad's ecpm times 100. A granted reward goes to the callback last set through
 * setRewardVerifyCallback.
 */
package ad.adapter.scene

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 快手平台激励视频广告对接
 */
class KsRewardVideoAdapter(adInfo: AdSlotRequest) : SceneAdBase(adInfo),
    KsLoadManager.RewardVideoAdListener,
    KsRewardVideoAd.RewardAdInteractionListener,
    RewardVerifiable {
    @JvmField
    var rewardVideoAd: KsRewardVideoAd? = null
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null
    /**
     * This replaces any earlier callback. If none is set, onRewardVerify passes the reward on to
     * nobody.
     */
    override fun setRewardVerifyCallback(callback: RewardVerifyCallback) {
        rewardVerifyCallback = callback
    }

    override fun load() {
        super.load()
        // If the SDK returns no load manager, nothing is requested and no load callback follows.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, this)
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val builder = KsVideoPlayConfig.Builder()
        val playConfig = builder.build()
        // Does nothing if no ad has loaded yet.
        rewardVideoAd?.showRewardVideoAd(activity, playConfig)
    }

    //==========================================================================
    // Block: 以下为快手回调监听，adapter 根据自身情况实现需要关注的回调
    //==========================================================================

    /**
     * 激励视频广告激励发放，通知奖励校验回调
     */
    override fun onRewardVerify() {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onExtraRewardVerify(rewardCount: Int) {

    }

    /**
     * 激励视频广告页面关闭
     */
    override fun onPageDismiss() {
        onDismissed()
    }

    /**
     * 激励视频开始播放，上报展示
     */
    override fun onVideoPlayStart() {
        // For example, an ecpm of 12 reaches formatEcpm as 1200, and a missing ad gives 0.
        onShowSuccessPrice(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(code: Int, extra: Int) {

    }

    override fun onVideoSkipToEnd(playDuration: Long) {

    }

    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {

    }

    override fun onRewardVideoResult(adList: MutableList<KsRewardVideoAd>?) {

    }

    override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
        // A null or empty list counts as a load failure, so success is only reported when an ad
        // exists.
        if (adList.isNullOrEmpty()) {
            onLoadFailed(app.errors.GatewayError())
            return
        }

        // 只取列表中的第一个广告
        for (ad in adList) {
            rewardVideoAd = ad
            // This registration routes the ad's playback, reward and click events back into this
            // adapter.
            rewardVideoAd?.setRewardAdInteractionListener(this)
            break
        }

        onLoadSuccessDefault(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

    /**
     * 加载出错，上报错误码和错误信息
     */
    override fun onError(errorCode: Int, msg: String?) {
        onLoadFailedCode(errorCode, msg)
    }

    /**
     * 激励视频广告点击回调
     */
    override fun onAdClicked() {
        onShowRequestedPrice(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

}
