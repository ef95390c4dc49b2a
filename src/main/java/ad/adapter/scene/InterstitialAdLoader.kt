/*
 * Loads an interstitial ad through the SDK load manager with the shared scene and shows it with
 * default play settings, leaving parentView unused. The load callback keeps the first ad and makes
 * this object its interaction listener. That listener links the SDK's events back to the wrapper:
 * a show reports the success price, a click the requested price and a close the dismissal.
 */
package ad.adapter.scene

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdMarkerFour
import app.ads.AdSlotRequest
import app.errors.GatewayError
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class InterstitialAdLoader(adInfo: AdSlotRequest) : SceneAdBase(adInfo),
    AdMarkerFour,
    KsLoadManager.InterstitialAdListener,
    KsInterstitialAd.AdInteractionListener {

    @JvmField
    var interstitialAd: KsInterstitialAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.run {
            loadInterstitialAd(scene, this@InterstitialAdLoader)
        }
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val config = KsVideoPlayConfig.Builder().build()
        interstitialAd?.showInterstitialAd(
            activity,
            config
        )
    }

    override fun onAdClicked() {
        // Prices are the SDK eCPM times 100 as a string, or 0 when no ad is held; an eCPM of 7
        // gives "700".
        onShowRequestedPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClosed() {
        onDismissed()
    }

    override fun onAdShow() {
        onShowSuccessPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onError(p0: Int, p1: String?) {
        onLoadFailedCode(p0, p1)
    }

    override fun onInterstitialAdLoad(p0: MutableList<KsInterstitialAd>?) {
        if (p0.isNullOrEmpty()) {
            onLoadFailed(GatewayError())
        } else {
            // Only the first ad is kept; the return exits onInterstitialAdLoad after one element.
            p0.forEach {
                interstitialAd = it
                it?.setAdInteractionListener(this)
                onLoadSuccessDefault(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
                return
            }
        }
    }

    /**
     * Dismissal is reported through onAdClosed instead; the page and video callbacks here are
     * no-ops.
     */
    override fun onPageDismiss() {

    }

    override fun onRequestResult(p0: Int) {

    }

    override fun onSkippedAd() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(p0: Int, p1: Int) {

    }

    override fun onVideoPlayStart() {

    }

}
