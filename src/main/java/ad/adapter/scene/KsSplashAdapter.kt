/*
 * Wraps a Kuaishou splash ad. load requests one for the scene, and the load callback stores it.
 * doShow asks the ad for its view, which registers this adapter for display events, and fills the
 * given container with that view. Display start, click, show error, end and skip are reported to
 * the base class, priced from the stored ad's ecpm times 100.
 */
package ad.adapter.scene

import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerFive
import app.ads.AdSlotRequest
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashAdapter(adInfo: AdSlotRequest) : SceneAdBase(adInfo), AdMarkerFive,
    KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    @JvmField
    var splashAd: KsSplashScreenAd? = null // 回调成功后赋值给该ad对象，用于展示前调用
    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, this)
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        // Passing this as the listener is what delivers the display callbacks below. The view is
        // null if no ad has loaded.
        val view = splashAd?.getView(activity, this)
        // A view can have only one parent, so it is detached from any earlier container before it
        // is added again.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view);
        }
        parentView.addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onRequestResult(adCount: Int) {}
    //==========================================================================
    // Block: 以下为快手回调监听，adapter 根据自身情况实现需要关注的回调
    //==========================================================================
    /**
     * 开屏广告拉取结果成功回调
     * @param ad 开屏广告对象
     */
    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
        // Returning onLoadFailed's result ends the method, so a null ad never reaches the success
        // report.
        if (ad == null) return onLoadFailed(app.errors.GatewayError())
        splashAd = ad
        onLoadSuccessDefault(formatEcpm((ad?.ecpm ?: 0) * 100))
    }

    override fun onError(errorCode: Int, msg: String?) {
        onLoadFailedCode(errorCode, msg)
    }

    /**
     * 开屏广告点击回调
     */
    override fun onAdClicked() {
        onShowRequestedPrice(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShowError(code: Int, extra: String?) {
        onShowFailedCode(code, extra)
    }

    /**
     * 开屏广告展示回调
     */
    override fun onAdShowStart() {
        onShowSuccessPrice(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShowEnd() {
        onDismissed()
    }

    /**
     * A skip closes the ad the same way as a normal end.
     */
    override fun onSkippedAd() {
        onDismissed()
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogCancel() {

    }
}
