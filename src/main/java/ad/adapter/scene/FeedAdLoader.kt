/*
 * Requests one feed ad through the SDK load manager with the shared scene, keeps the first
 * returned ad in feedAd and renders its view into the caller's container. The SDK answers load()
 * through onFeedAdLoad or onError. Once an ad is loaded, this object is its interaction listener,
 * so shows and clicks report prices and a dislike reports dismissal.
 */
package ad.adapter.scene

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerTwo
import app.ads.AdSlotRequest
import app.errors.GatewayError
import ad.network.adapter.AdEventHelper
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class FeedAdLoader(adInfo: AdSlotRequest) : SceneAdBase(adInfo),
    AdMarkerTwo,
    KsLoadManager.FeedAdListener,
    KsFeedAd.AdInteractionListener {

    @JvmField
    var feedAd: KsFeedAd? = null

    override fun load() {
        super.load()
        // If the SDK returns no load manager, no request is sent and neither load callback is
        // reached.
        KsAdSDK.getLoadManager()?.run {
            loadConfigFeedAd(scene, this@FeedAdLoader)
        }
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)

        val adView = feedAd?.getFeedView(activity)
        // A view that is already attached elsewhere, for example from an earlier show, is detached
        // first because addView rejects a child that still has a parent.
        adView?.parent?.run {
            (this as ViewGroup).removeView(adView)
        }
        // Full width (-1, MATCH_PARENT) and a height that wraps the content (-2, WRAP_CONTENT).
        parentView.addView(adView, ViewGroup.LayoutParams(-1, -2))

    }

    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder.adNum(1)
    }

    override fun onAdClicked() {
        onShowRequestedPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        onShowSuccessPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onDislikeClicked() {
        onDismissed()
    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onError(p0: Int, p1: String?) {
        onLoadFailedCode(p0, p1)
    }

    override fun onFeedAdLoad(p0: MutableList<KsFeedAd>?) {
        if (p0.isNullOrEmpty()) {
            onLoadFailed(GatewayError())
        } else {
            // The return inside forEach leaves the method after the first element, so only one ad
            // is kept; an eCPM of 12 is reported as "1200".
            p0.forEach {
                feedAd = it
                it?.setAdInteractionListener(this)
                onLoadSuccessDefault(formatEcpm((feedAd?.ecpm ?: 0) * 100))
                return
            }
        }
    }

}
