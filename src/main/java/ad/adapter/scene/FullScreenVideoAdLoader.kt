/*
 * Loads a full-screen video ad through the SDK load manager with the shared scene and plays it in
 * the SDK's own full-screen page. onFullScreenVideoAdLoad keeps the first ad and registers this
 * object as its interaction listener. doShow then plays that ad and ignores parentView and the
 * callback. Prices are reported on click and when playback starts, while load success passes the
 * StringDecoder result instead of the eCPM.
 */
package ad.adapter.scene

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerThree
import app.ads.AdSlotRequest
import app.errors.GatewayError
import app.util2.StringDecoder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class FullScreenVideoAdLoader(adInfo: AdSlotRequest) : SceneAdBase(adInfo),
    AdMarkerThree,
    KsLoadManager.FullScreenVideoAdListener,
    KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @JvmField
    var fullScreenVideoAd: KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.run {
            loadFullScreenVideoAd(scene, this@FullScreenVideoAdLoader)
        }
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // Default play settings; nothing is customised for this format.
        val config = KsVideoPlayConfig.Builder().build()
        fullScreenVideoAd?.showFullScreenVideoAd(
            activity,
            config
        )
    }

    override fun onAdClicked() {
        onShowRequestedPrice(formatEcpm((fullScreenVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onError(p0: Int, p1: String?) {
        onLoadFailedCode(p0, p1)
    }

    override fun onFullScreenVideoAdLoad(p0: MutableList<KsFullScreenVideoAd>?) {
        if (p0.isNullOrEmpty()) {
            onLoadFailed(GatewayError())
        } else {
            // Returns after the first element, so any later ads in the list are dropped.
            p0.forEach {
                fullScreenVideoAd = it
                it?.setFullScreenVideoAdInteractionListener(this)
                onLoadSuccessDefault(StringDecoder.decode("", ""))
                return
            }
        }
    }

    override fun onFullScreenVideoResult(p0: MutableList<KsFullScreenVideoAd>?) {

    }

    /**
     * Page dismissal is not forwarded, so this format never calls onDismissed.
     */
    override fun onPageDismiss() {

    }

    override fun onSkippedVideo() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(p0: Int, p1: Int) {

    }

    override fun onVideoPlayStart() {
        onShowSuccessPrice(formatEcpm((fullScreenVideoAd?.ecpm ?: 0) * 100))
    }

}
