/*
 * Wraps a mediated CSJ splash ad. loadAd builds a slot from the request and asks the SDK to load
 * it, with this wrapper as the listener. The first successful load is stored and its eCPM is
 * reported. Later loads replace the held ad and keep the old ad's view so doShow can detach it.
 * doShow registers for display callbacks and moves the ad's view into the given parent. Display,
 * click, close and failure callbacks go to the base class hooks, with source, slot and scaled
 * eCPM.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import logging.AppLogger
import app.ads.AdEventListener
import app.ads.AdMarkerFive
import app.ads.AdSlotRequest
import app.ads.stubTwo.DisplayUtils
import ad.network.adapter.AdEventHelper
import app.util2.StringDecoder
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

class SplashAdWrapper(adInfo: AdSlotRequest) :
    MediationBaseAd(adInfo),
    AdMarkerFive,
    TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {

    @JvmField
    var splashAd: CSJSplashAd? = null
    @JvmField
    var splashView: View? = null

    override fun doShow(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        splashAd?.setSplashAdListener(this@SplashAdWrapper)
        // Detaches the view of the previous ad, which onSplashLoadSuccess saved when a reload
        // replaced it, so it does not stay on screen.
        if (splashView != null) {
            (splashView?.parent as ViewGroup?)?.removeView(splashView)
        }
        val splashView = splashAd?.splashView
        val splashParent = splashAd?.splashView?.parent
        // A View can have only one parent, so a view held elsewhere is removed from that parent
        // first; a view already in parentView is left alone.
        if (splashParent != parentView && splashView != null) {
            if (splashParent is ViewGroup) {
                splashParent.removeView(splashView)
            }
            parentView.addView(splashView)
        }
    }

    override fun createAdSlot(): AdSlot {
        // A size of 0 means unset, so a width of 0 on a 1080-pixel-wide screen requests 1080.
        val width = adInfo.adWidth.let { if (it == 0) DisplayUtils.getScreenWidth() else it }
        val height = adInfo.adHeight.let { if (it == 0) DisplayUtils.getScreenHeight() else it }
        return AdSlot.Builder().setCodeId(adInfo.platformAdId)
            .setImageAcceptedSize(width, height)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .build()
            )
            .build()
    }

    override fun loadAd() {
        // The third argument is the load timeout in milliseconds.
        adNative.loadSplashAd(createAdSlot(), this@SplashAdWrapper, 30000)
    }

    override fun destroy() {
        super.destroy()
        // Releases the mediation resources before the reference is dropped.
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    /**-----------------------------------------------广告回调---------------------------------------------*/
    override fun onSplashAdClick(splashAd: CSJSplashAd?) {
        this.splashAd?.also {
            val reportSource = mapSdkNameToId(it.mediationManager.showEcpm.sdkName)
            // The click is reported through onShowStarted with the same source, slot and eCPM
            // values as the display report.
            onShowStarted(
                reportSource,
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0)
                        .times(100)
                ),
            )
        }
        // Each click starts a new load, and its success takes the replacement branch in
        // onSplashLoadSuccess.
        loadAd()
    }

    override fun onSplashAdClose(splashAd: CSJSplashAd?, adnameCode: Int) {
        onDismissed()
    }

    /**
     * 聚合Splash 展示回调
     * @param splashAd 广告
     * */
    override fun onSplashAdShow(splashAd: CSJSplashAd?) {
        this.splashAd?.also {
            val reportSource = mapSdkNameToId(it.mediationManager.showEcpm.sdkName)
            // eCPM is multiplied by 100 before formatting, so 1.5 becomes 150.0; a missing value
            // gives 0.
            onShowSuccess(
                reportSource,
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringDecoder.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0)
                        .times(100)
                ),
            )
        }
        logEcpmInfo(splashAd?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        // Once an ad is held, a failed reload is not reported, and the current ad stays in place.
        if (splashAd == null)
            onLoadFailedCode(csjAdError.code, csjAdError.msg)
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        // A null field means this is the first load, and only that case reports eCPM.
        if (splashAd == null) {
            splashAd = ad
            reportEcpm(GatherEntry.gatherTTValue(ad), GatherEntry.gather(ad))
        } else {
            splashView = splashAd?.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = ad
        }
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, csjAdError: CSJAdError) {
        onLoadFailedCode(csjAdError.code, csjAdError.msg)
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        AppLogger.withTag(StringDecoder.decode("", "")).log("${this}" + StringDecoder.decode("", ""))
    }
}
