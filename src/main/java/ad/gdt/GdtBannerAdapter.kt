/*
 * Shows a GDT unified banner. The banner view is built when the adapter is constructed, and load
 * asks it to fetch an ad. Its listener callbacks report load success, failure, exposure, click and
 * close to the base wrapper. doShow puts that view into the caller's container at full width.
 * After destroy, exposure and click callbacks report nothing.
 */
package ad.gdt

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerOne
import app.ads.AdSlotRequest
import app.ads.stubTwo.DisplayUtils
import app.util2.StringDecoder
import ad.network.adapter.AdEventHelper
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

internal class GdtBannerAdapter(adInfo: AdSlotRequest) : BaseAdapter(adInfo),
        AdMarkerOne, UnifiedBannerADListener {
    @JvmField
    var bannerView: UnifiedBannerView?

    init {
        // Built with whatever activity the configured provider currently reports, and with this
        // adapter as the listener for every banner event.
        bannerView = UnifiedBannerView(
                DisplayUtils.getConfig().activityProvider?.currentActivity,
                adInfo.platformAdId,
                this,
        )
    }

    override fun load() {
        super.load()
        bannerView?.loadAD()
    }

    override fun doShow(
            activity: Activity, parentView: ViewGroup,
            flyweightShowCallback: AdEventListener?,
    ) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        // A view can have only one parent, so the banner is detached from any earlier container
        // first.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        parentView.addView(
                bannerView,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        )
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onADLeftApplication() {}

    override fun onADClosed() {
        onDismissed()
    }

    override fun onADReceive() {
        val id = StringDecoder.decode("", "")
        val gather = GatherEntry.gather(bannerView)
        // The success report carries data gathered from the banner view.
        onLoadSuccessDefault(id, gather)
    }

    override fun onADExposure() {
        if (bannerView != null) onShowSuccessWithId()
    }

    override fun onADClicked() {
        if (bannerView != null) onShowRequested()
    }

    override fun onNoAD(adError: AdError?) {
        // Both the code and the message are null when the SDK passes no error object.
        onLoadFailedCode(adError?.errorCode, adError?.errorMsg)
    }
}
