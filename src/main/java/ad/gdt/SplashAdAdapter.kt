/*
 * Wraps the SDK's SplashAD for BaseAdapter: it fetches first and shows later into a container
 * supplied by the caller. The display duration comes from the slot's extra config. SDK callbacks
 * map to BaseAdapter hooks. Dismissal is reported both by onADDismissed and by the countdown
 * reaching zero. onNoAD picks show failure or load failure from the adapter's state.
 */
package ad.gdt

import app.ads.AdEventListener
import app.ads.AdMarkerFive
import app.ads.AdSlotRequest
import app.ads.stubTwo.DisplayUtils as SdkHolder
import app.ads.model.parseAdSession
import app.util2.StringTable.StringDecoder
import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class SplashAdAdapter(adInfo: AdSlotRequest) : BaseAdapter(adInfo), AdMarkerFive, SplashADListener {

    var splashAd: SplashAD? = null

    val splashConfig=parseAdSession(adInfo.extra)

    init {
        // splashConfig is declared above, so it is already set here; a missing config or duration
        // gives 5000.
        splashAd =  SplashAD(SdkHolder.appContext!!, adInfo.platformAdId, this,splashConfig?.duration?:5000)

    }

    override fun load() {
        super.load()
        // Loads without displaying; the ad is attached to a view only in doShow.
        splashAd?.fetchAdOnly()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventHelper.trackShow("","",activity, "","",parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAd?.let {
            splashAd = null
        }
    }

    override fun onADClicked() {
        splashAd?.let { onShowRequested() }
    }

    override fun onADDismissed() {
        onDismissed()
    }

    override fun onADExposure() {

    }

    override fun onADLoaded(p0: Long) {
        onLoadSuccessDefault(StringDecoder.decode("", ""))
        GatherEntry.gather(splashAd)
    }

    override fun onADPresent() {
        splashAd?.let {
            onShowSuccessWithId()
        }
    }

    override fun onADTick(p0: Long) {
        // Only the final tick counts as dismissal, so onDismissed can run from here and from
        // onADDismissed.
        if (p0 == 0L) {
            onDismissed()
        }
    }

    override fun onNoAD(p0: AdError?) {

        // When getState() is 3 the error counts as a show failure; any other state reports a load
        // failure.
        if (getState() == 3) {
            onShowFailedCode(p0?.errorCode, p0?.errorMsg)
        } else {
            onLoadFailedCode(p0?.errorCode, p0?.errorMsg)
        }

    }
}
