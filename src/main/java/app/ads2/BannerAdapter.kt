/*
 * Wraps an ATBannerView for one ad slot. The view is built at construction against the current
 * activity and the slot's platformAdId. load starts a request, and listener callbacks forward
 * load, show, click, close and failure to the base adapter. doShow moves the view into the given
 * container; destroy releases it and leaves the reference null.
 */
package app.ads2

import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerOne
import app.ads.AdSlotRequest
import app.ads.stubTwo.DisplayUtils
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.core.detail.GatherEntry

class BannerAdapter(loader: AdSlotRequest) :
    AnythinkSourceAdapter(loader), AdMarkerOne, ATBannerListener {

    @JvmField
    var bannerView: ATBannerView? = null

    override fun getPrice(): Int {
        // Price comes from the top ad info in the view's status; with no view or no status,
        // priceOf receives null.
        return priceOf(bannerView?.checkAdStatus()?.atTopAdInfo)
    }

    init {
        val displayUtils = DisplayUtils
        // If the activity provider is null, null is passed as the view's context.
        bannerView = ATBannerView(displayUtils.getConfig().activityProvider?.currentActivity)
        bannerView?.setPlacementId(loader.platformAdId)
        bannerView?.setBannerAdListener(this)
    }

    override fun load() {
        super.load()
        bannerView?.loadAd()
    }

    override fun doShow(
        ctx: Activity,
        container: ViewGroup,
        cb: AdEventListener?
    ) {
        AdEventHelper.trackShow("", "", ctx, "", "", container)
        // A view still attached elsewhere is detached first, since addView rejects a child that
        // already has a parent.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        // With the field null, later getPrice and load calls no longer reach a view.
        bannerView = null
    }

    /**
     * Auto-refresh results are ignored.
     */
    override fun onBannerAutoRefreshFail(error: AdError?) {

    }

    override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {

    }

    override fun onBannerClicked(adInfo: ATAdInfo) {
        dispatchAdLoad(adInfo, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerClose(adInfo: ATAdInfo) {
        onDismissed()
    }

    override fun onBannerFailed(error: AdError) {
        // A numeric code such as "4001" passes through as 4001; a non-numeric code like "abc" is
        // reported as 0.
        onLoadFailedCode(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onBannerLoaded() {
        startRequest(
            bannerView?.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(bannerView),
            GatherEntry.getRequestId(bannerView)
        )
    }

    override fun onBannerShow(adInfo: ATAdInfo) {
        dispatchAdStart(adInfo, GatherEntry.getRequestId(bannerView))
    }
}
