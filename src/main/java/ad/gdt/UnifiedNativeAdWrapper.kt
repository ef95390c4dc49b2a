/*
 * Wraps a com.qq.e unified native ad, which supplies raw ad data instead of a rendered view, in
 * the app's BaseAdapter lifecycle. load() requests one ad; onADLoaded keeps the first data item,
 * subscribes to its events and reports success right away, with no render step. doShow() builds
 * the view from a custom model parsed from the slot's extra field through NativeAdFactory.
 * Exposure, click and error events from the data object map to BaseAdapter notifications.
 */
package ad.gdt

import app.ad.nativead.NativeAdFactory
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.AdMarkerTwo as NativeAdType
import app.ads.model.parse
import app.ads.stubTwo.DisplayUtils
import app.errors.GatewayError
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class UnifiedNativeAdWrapper(adInfo: AdSlotRequest) : BaseAdapter(adInfo), NativeAdType, NativeADUnifiedListener, NativeADEventListener {
    private var unifiedAd: NativeUnifiedAD? = null
    private var adData: NativeUnifiedADData? = null

    init {
        // appContext!! throws during construction if the application context is null.
        unifiedAd = NativeUnifiedAD(DisplayUtils.appContext!!, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        unifiedAd?.loadData(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // A null model from parse() is passed on as a null custom model to NativeAdFactory.
        val customModel = parse(adInfo.extra)
        // adData!! throws if doShow() runs before a successful load; a null adapter or view still
        // goes to addView.
        parentView.addView(NativeAdFactory.createAdapter(customModel?.customModel, adData!!)?.createView(activity), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        adData?.destroy()
        unifiedAd = null
    }

    override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
        if (adList.isNullOrEmpty()) {
            onLoadFailed(GatewayError())
            return
        }
        adData = adList[0]
        // Without this listener, exposure, click, error and resume events from the data would
        // never arrive here.
        adData?.setNativeAdEventListener(this)
        onLoadSuccessDefault(StringTable.StringDecoder.decode("", ""), GatherEntry.gather(adData))
    }

    override fun onADStatusChanged() {
    }

    override fun onADError(adError: AdError?) {
        // Errors from the loaded data are reported through the same load-failure path as onNoAD.
        onLoadFailedCode(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADExposed() {
        onShowSuccessWithId()
    }

    override fun onADClicked() {
        onShowRequested()
    }

    override fun onActivityResume() {
        // Passes activity resume on to the ad data, which it needs to continue after the screen
        // returns.
        adData?.resume()
    }

    override fun onNoAD(adError: AdError?) {
        onLoadFailedCode(adError?.errorCode, adError?.errorMsg)
    }
}
