/*
 * Wraps a com.qq.e native express ad, a view rendered by the SDK, in the app's BaseAdapter
 * lifecycle. The constructor creates the ad with the application context at full width and
 * automatic height, with video muted. Loading runs in order: load() requests one ad, onADLoaded
 * keeps the first view, starts rendering and gathers data, and onRenderSuccess reports success
 * with that data. doShow() then places the stored view into the host container.
 */
package ad.gdt

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.AdMarkerTwo as NativeAdType
import app.ads.stubTwo.DisplayUtils
import app.errors.GatewayError
import app.errors.NullBodyError
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class NativeExpressAdWrapper(adInfo: AdSlotRequest) : BaseAdapter(adInfo), NativeAdType, NativeExpressAD.NativeExpressADListener {
    private var expressAd: NativeExpressAD? = null
    private var adView: NativeExpressADView? = null
    private var gatheredData: Map<*, *>? = null

    init {
        // appContext!! throws at construction if the application context is not set yet.
        expressAd = NativeExpressAD(DisplayUtils.appContext!!, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adInfo.platformAdId, this)

        // Unlike the interstitial wrappers, video here autoplays muted.
        val builder = VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true)
        expressAd?.setVideoOption(builder.build())
    }

    override fun load() {
        super.load()
        // Requests exactly one ad; onADLoaded uses only the first entry.
        expressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // A view already shown elsewhere is detached first, because a view with a parent cannot be
        // added to a second container.
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeView(adView)
        }
        // The view fills the parent's width and takes its own height, matching the full-width,
        // auto-height ad size.
        parentView.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        adView?.destroy()
        adView = null
        expressAd = null
    }

    override fun onADClicked(adView: NativeExpressADView?) {
        onShowRequested()
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        onShowSuccessWithId()
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        onLoadSuccessDefault(StringTable.StringDecoder.decode("", ""), gatheredData)
    }

    override fun onRenderFail(adView: NativeExpressADView?) {
        onLoadFailed(NullBodyError())
    }

    override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
        if (adList.isNullOrEmpty()) {
            // An empty or null list counts as a load failure, with no SDK error code.
            onLoadFailed(GatewayError())
            return
        }
        adView = adList[0]
        // Rendering is asynchronous in effect: success or failure comes back through
        // onRenderSuccess or onRenderFail.
        adView?.render()
        gatheredData = GatherEntry.gather(adView)
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {
    }

    override fun onADClosed(adView: NativeExpressADView?) {
        onDismissed()
    }

    override fun onNoAD(adError: AdError?) {
        onLoadFailedCode(adError?.errorCode, adError?.errorMsg)
    }
}
