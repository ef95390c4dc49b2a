/*
 * Requests feed ads through the TTAdSdk ad native and hands results to the given callbacks. loadAd
 * builds the slot and registers this object as load listener. onFeedAdLoad stores each ad,
 * attaches a FeedRenderListener tied to a position from adPositions, and starts rendering. A
 * successful render goes to renderCallback, while show and click go to eventListener. destroy
 * releases every stored ad.
 */
package ads.feed

import android.view.View
import app.ads.feed.AdLoader
import app.ads.feed.ExpressRenderCallback as AdRenderCallback
import app.ads.feed.ExpressFeedListener
import app.ads.stubTwo.DisplayUtils
import logging.AppLogger
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

/**
 * 穿山甲信息流广告加载实现
 */
class FeedAdLoader(
    private val adPositions: List<Int>,
    val renderCallback: AdRenderCallback,
    private val eventListener: ExpressFeedListener
) : AdLoader, TTAdNative.FeedAdListener {

    /**
     * Created on first use, so it binds to whichever activity is current when loadAd first runs.
     */
    private val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(DisplayUtils.getConfig().activityProvider?.currentActivity)
    }

    private val CODE_ID = ""
    /**
     * Collects the ads from every successful load so destroy can release them; nothing removes
     * entries.
     */
    private val loadedAds: MutableList<TTFeedAd> by lazy {
        mutableListOf<TTFeedAd>()
    }

    override fun loadAd() {

        val screenWidth = DisplayUtils.getScreenWidth()
        val margin = DisplayUtils.dpToPx(28f)

        // Example: on a 1080-pixel screen where dpToPx(28f) returns 84, realWidth is 996 pixels,
        // which pxToDp converts back to the dp width given to the slot.
        val realWidth = screenWidth - margin

        val width = DisplayUtils.pxToDp(realWidth)

        // Asks for one ad with only the view width set, plus keyed mediation extras for volume,
        // bidding, muted autoplay and download confirmation.
        val build = AdSlot.Builder()
            .setCodeId(CODE_ID)
            .setExpressViewAcceptedSize(width.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    //是否是竞价广告
                    .setBidNotify(true)
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)//默认静音
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        true
                    )
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        1000
                    )
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        2000
                    )
                    .setExtraObject(
                        StringDecoder.decode("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()

        adNative.loadFeedAd(
            build,
            this
        )
    }

    /**
     * Failures are only logged, so no callback learns that the positions stay empty.
     */
    override fun onError(code: Int, message: String) {
        AppLogger.log(StringDecoder.decode("", "") + code);

    }

    /**
     * A null or empty list adds nothing and the loop below runs zero times.
     */
    override fun onFeedAdLoad(integers: MutableList<TTFeedAd>?) {
        AppLogger.log(StringDecoder.decode("", "") + integers)
        if (!integers.isNullOrEmpty()) {
            loadedAds.addAll(integers)
        }
        // The ad at index i goes to adPositions[i], so adPositions needs at least as many entries
        // as ads returned.
        for ((index, integer) in integers?.withIndex() ?: emptyList()) {
            integer.setExpressRenderListener(
                FeedRenderListener(
                    adPositions[index],
                    integer
                )
            )
            // The listener is set first so the render results reach it.
            integer.render()
        }

    }

    /**
     * Includes ads from earlier loads; the list itself is kept.
     */
    override fun destroy() {
        for (loadedAd in loadedAds) {
            loadedAd.destroy()
        }
    }

    /**
     * One instance per ad, carrying that ad's position and reaching the loader's callbacks.
     */
    inner class FeedRenderListener(private val feedPosition: Int, private val feedAd: TTFeedAd) : MediationExpressRenderListener {

        /**
         * Built once, so show, click and render success all pass the same wrapper.
         */
        private val adWrapper = NativeFeedAd(feedAd)

        override fun onAdShow() {
            AppLogger.log(StringDecoder.decode("", "") + feedPosition)
            val showEcpm = feedAd.mediationManager.showEcpm
            AppLogger.log(StringDecoder.decode("", "") + showEcpm.ecpm)

            eventListener.onFeedShow(adWrapper)
        }

        override fun onAdClick() {
            AppLogger.log(StringDecoder.decode("", "") + feedPosition)
            eventListener.onFeedClick(adWrapper)
        }

        /**
         * Only here does the ad reach renderCallback with its position.
         */
        override fun onRenderSuccess(view: View, width: Float, height: Float, p3: Boolean) {
            AppLogger.log(StringDecoder.decode("", "") + feedPosition)

            renderCallback.onAdLoaded(
                feedPosition,
                adWrapper
            )
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            AppLogger.log(StringDecoder.decode("", "") + feedPosition)
        }

    }

}
