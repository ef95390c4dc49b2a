/*
 * Loads one feed ad through the mediation SDK, renders it when the mediation manager marks it as
 * express, and forwards load, render, show and dislike events to the MediationBaseAd callbacks.
 * loadAd builds the request with createAdSlot and registers this object as the listener, so the
 * result arrives in onFeedAdLoad or onError. onFeedAdLoad keeps the first ad and its gathered info
 * maps, which onRenderSuccess later reports. doShow expects a loaded ad, since it attaches that
 * ad's view to the caller's container, and destroy releases the ad and clears the field.
 */
package ad.feed

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.AdMarkerTwo as NativeAdSource
import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.stubTwo.DisplayUtils
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import app.errors.GatewayError
import app.util2.StringDecoder
import java.text.DecimalFormat
import java.text.NumberFormat

class NativeFeedAd(adInfo: AdSlotRequest) : MediationBaseAd(adInfo), NativeAdSource, TTAdNative.FeedAdListener, TTAdDislike.DislikeInteractionCallback {
    /**
     * The single ad kept from the last successful load; the render callbacks and doShow read it,
     * and destroy clears it.
     */
    private var feedAd: TTFeedAd? = null

    /**
     * Both maps are filled from the kept ad in onFeedAdLoad and are passed to reportEcpm only
     * after an express render succeeds.
     */
    private var gatherInfo: Map<*, *>? = null
    private var gatherValues: Map<*, *>? = null
    override fun createAdSlot(): AdSlot {
        val adWidth = adInfo!!.adWidth
        val videoOption = VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .build()
        val requestParameters = RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build()
        // Requests exactly one ad; the mediation slot carries the video and request options built
        // above as extra objects, plus a flag, two numbers and a download policy under keys
        // produced by StringDecoder.
        val slot = AdSlot.Builder()
                .setCodeId(adInfo!!.platformAdId) //广告位id
                .setExpressViewAcceptedSize(adWidth.toFloat(), 0f) //期望模板广告view的size
                .setAdCount(1)
                .setMediationAdSlot(MediationAdSlot.Builder()
                        .setVolume(0.7f)
                        .setBidNotify(true) //开启bidding结果通知
                        .setExtraObject(StringDecoder.decode("", ""), videoOption)
                        .setExtraObject(StringDecoder.decode("", ""), requestParameters)
                        .setExtraObject(StringDecoder.decode("", ""), true)
                        .setExtraObject(StringDecoder.decode("", ""), 1000)
                        .setExtraObject(StringDecoder.decode("", ""), 2000)
                        .setExtraObject(StringDecoder.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build()
        return slot
    }

    override fun loadAd() {
        // Passing this as the listener routes the outcome to onFeedAdLoad or onError.
        adNative.loadFeedAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        // The base cleanup runs first, then the SDK ad is destroyed and dropped so a later doShow
        // finds no view.
        if (feedAd != null) feedAd!!.destroy()
        feedAd = null
    }

    override fun onShow() {
    }

    override fun onFeedAdLoad(adList: List<TTFeedAd>?) {
        // A null or empty list is treated as a failed load, and feedAd keeps whatever it held
        // before.
        if (adList == null || adList.isEmpty()) {
            onLoadFailed(GatewayError())
            return
        }
        // The activity can be null when no activity provider is configured; dislike choices come
        // back to onSelected.
        adList[0].setDislikeCallback(DisplayUtils.getConfig().activityProvider?.currentActivity, this)
        for (ad in adList) {
            gatherInfo = GatherEntry.gather(ad)
            gatherValues = GatherEntry.gatherTTValue(ad)

            feedAd = ad
            // A missing mediation manager counts as non-express, so such ads are never rendered
            // here and reportEcpm is not called for them.
            val hasRender = if (feedAd != null && feedAd!!.mediationManager != null) feedAd!!.mediationManager.isExpress else false
            if (hasRender) {
                feedAd!!.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        val shownAd = feedAd
                        if (shownAd != null) {
                            val sdkName = shownAd.mediationManager.showEcpm.sdkName
                            val platform = mapSdkNameToId(sdkName)
                            val slotId = shownAd.mediationManager?.showEcpm?.slotId
                            val format: NumberFormat = DecimalFormat(StringDecoder.decode("", ""))
                            // A missing eCPM falls back to 0.0; the value is scaled by 100 before
                            // formatting, so an eCPM of 1.5 is formatted from 150.0.
                            val ecpm = shownAd.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0
                            this@NativeFeedAd.onShowStarted(platform, slotId, format.format(ecpm * 100))
                        }
                    }

                    override fun onAdShow() {
                        val shownAd = feedAd
                        if (shownAd != null) {
                            val sdkName = shownAd.mediationManager.showEcpm.sdkName
                            val platform = mapSdkNameToId(sdkName)
                            val slotId = shownAd.mediationManager?.showEcpm?.slotId
                            val format: NumberFormat = DecimalFormat(StringDecoder.decode("", ""))
                            val ecpm = shownAd.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0
                            this@NativeFeedAd.onShowSuccess(platform, slotId, format.format(ecpm * 100))
                        }
                        val info: MediationAdEcpmInfo? = feedAd?.mediationManager?.showEcpm
                        this@NativeFeedAd.logEcpmInfo(info)
                    }

                    override fun onRenderFail(view: View?, message: String?, code: Int) {
                        // A render failure is reported as a load failure carrying the SDK's code
                        // and message.
                        onLoadFailedCode(code, message)
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                        reportEcpm(gatherValues, gatherInfo)
                    }
                })
                feedAd!!.render()
            }
            // 只处理第一条广告
            break
        }
    }

    override fun onSelected(code: Int, message: String?, enforce: Boolean) {
        // Every dislike choice dismisses the ad, whatever the code or enforce flag.
        onDismissed()
    }

    override fun onError(code: Int, message: String) {
        onLoadFailedCode(code, message)
    }

    override fun onCancel() {
    }

    override fun doShow(activity: Activity, container: ViewGroup, eventListener: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", container)
        val adView = feedAd?.adView
        // A view can have only one parent, so it is detached from any earlier container first;
        // otherwise addView throws IllegalStateException.
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        container.addView(adView)
    }
}
