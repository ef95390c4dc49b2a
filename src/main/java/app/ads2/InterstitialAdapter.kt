/*
 * Wraps a TopOn interstitial ad for the shared source-adapter base. The ad object is built once in
 * the constructor, with this adapter as its listener. load attaches the base's status listener and
 * starts the request, and SDK callbacks go to the base's dispatch, dismiss and failure methods.
 * The price is read from the top ad info that checkAdStatus returns. After onActivityDestroy
 * clears the reference, every safe call on interstitialAd does nothing, so later calls to load or
 * show have no effect and getPrice passes null to priceOf.
 */
package app.ads2

import app.ads.AdEventListener
import app.ads.AdMarkerFour
import app.ads.AdSlotRequest
import app.ads.stubTwo.DisplayUtils
import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry

class InterstitialAdapter(adInfo: AdSlotRequest) : AnythinkSourceAdapter(adInfo),
    AdMarkerFour,
    ATInterstitialListener {
    /**
     * This field is nullable only so that onActivityDestroy can drop it, and every use of it goes
     * through a safe call.
     */
    var interstitialAd: ATInterstitial? = null

    init {
        // 优先使用当前 Activity，取不到时退回应用 Context
        val activity = DisplayUtils.getConfig().activityProvider?.currentActivity
        // If there is no current activity and appContext is also null, the !! throws while the
        // adapter is being built.
        val context = activity ?: DisplayUtils.appContext!!
        interstitialAd = ATInterstitial(context, adInfo.platformAdId).apply {
            // The listener is registered here, before any load, so callbacks from the first
            // request already reach this adapter.
            setAdListener(this@InterstitialAdapter)
        }
    }

    override fun load() {
        super.load()
        // The status listener is attached again on each load, after the base load step has run.
        interstitialAd?.setAdSourceStatusListener(statusListener)
        interstitialAd?.load()
    }

    override fun getPrice(): Int {
        val info = interstitialAd?.checkAdStatus()
        return priceOf(info?.atTopAdInfo)
    }

    override fun doShow(activity: Activity, rootView: ViewGroup, listener: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", rootView)
        interstitialAd?.show(activity)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        interstitialAd = null
    }

    // --- ATInterstitialListener ---

    override fun onInterstitialAdClicked(entity: ATAdInfo) {
        dispatchAdLoad(entity, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdShow(entity: ATAdInfo) {
        dispatchAdStart(entity, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdVideoStart(entity: ATAdInfo) {}
    override fun onInterstitialAdVideoEnd(entity: ATAdInfo) {}

    override fun onInterstitialAdVideoError(adError: AdError) {
        // A code that is not numeric becomes 0. For example, "4001" reports 4001 and "abc" reports
        // 0, and the SDK description is passed on unchanged.
        onShowFailedCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onInterstitialAdClose(entity: ATAdInfo) {
        onDismissed()
    }

    override fun onInterstitialAdLoadFail(adError: AdError) {
        onLoadFailedCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onInterstitialAdLoaded() {
        val info = interstitialAd?.checkAdStatus()
        // Success is reported only from this callback. If the reference has already been cleared,
        // startRequest receives null top info.
        startRequest(info?.atTopAdInfo, GatherEntry.gather(interstitialAd), GatherEntry.getRequestId(interstitialAd))
    }
}
