/*
 * Adapts an ATSplashAd to AnythinkSourceAdapter. The SDK object is built lazily on first use, with
 * this adapter as its listener. load sizes the splash from the slot request, using the screen
 * dimensions when a width or height is zero, and then starts the SDK load. SDK callbacks lead to
 * the base-class success, failure, click, show and dismiss hooks.
 */
package app.ads2

import app.ads.stubTwo.DisplayUtils

import app.ads.AdSlotRequest
import app.ads.AdMarkerFive
import app.errors.OfflineError

import android.app.Activity
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

import app.ads.AdEventListener

import app.util2.StringTable

class SplashAdAdapter(adInfo: AdSlotRequest) : AnythinkSourceAdapter(adInfo),AdMarkerFive,ATSplashAdListener{
    /**
     * Lazy creation means the first of load, getPrice or doShow picks the activity or context that
     * is current at that moment, and the SDK object keeps it afterwards.
     */
    private val splashAd: ATSplashAd by lazy {
        val currentActivity = DisplayUtils.getConfig().activityProvider?.currentActivity ?: DisplayUtils.appContext!!
        ATSplashAd(currentActivity, adInfo.platformAdId, this, 30000, "")
    }


    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(this.statusListener)
        val localExtras: MutableMap<String, Any> = HashMap()
        // A zero width falls back to the screen width; for example 0 gives
        // DisplayUtils.getScreenWidth(), while 720 stays 720.
        val adWidth:Int = adInfo.adWidth.let {
            if(it ==0) DisplayUtils.getScreenWidth() else it
        }
        val adHeight:Int = adInfo.adHeight.let {
            if(it ==0) DisplayUtils.getScreenHeight() else it
        }
        localExtras[StringTable.decode("", "")] = adWidth
        localExtras[StringTable.decode("", "")] = adHeight
        splashAd.setLocalExtra(localExtras)
        splashAd.loadAd()
    }

    override fun getPrice(): Int {
        return priceOf(splashAd.checkAdStatus()?.atTopAdInfo)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(p0: ATAdInfo) {
        dispatchAdLoad(p0,GatherEntry.getRequestId(this.splashAd))
    }

    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
        onDismissed()
    }

    override fun onAdLoadTimeout() {
        this.onLoadFailed(OfflineError())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // Success is reported only when isTimeout is false; a timeout is reported separately
        // through onAdLoadTimeout as an OfflineError.
        if (!isTimeout) {
            this.startRequest(splashAd.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(this.splashAd),GatherEntry.getRequestId(this.splashAd))
        }
    }

    override fun onAdShow(p0: ATAdInfo) {
        dispatchAdStart(p0,GatherEntry.getRequestId(this.splashAd))
    }

    override fun onNoAdError(p0: AdError) {
        // The SDK code is parsed as in the reward adapter, so a non-numeric code becomes 0.
        this.onLoadFailedCode(p0.code.toIntOrNull()?: 0,p0.desc)
    }
}
