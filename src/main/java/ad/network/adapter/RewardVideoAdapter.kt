/*
 * Wraps a Baidu rewarded video ad in the BaseAdWrapper lifecycle, turning SDK listener callbacks
 * into the wrapper's load, show, click, failure and dismiss reports. The SDK ad object is created
 * lazily with this adapter as its listener, so the first load or show builds it. A reward
 * verification is passed on only to a callback set through setRewardVerifyCallback.
 */
package ad.network.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import app.ads.stubTwo.DisplayUtils
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo), RewardVerifiable, RewardVideoAd.RewardVideoAdListener {

    /**
     * Built on first access of value; DisplayUtils.appContext must be set by then or the !!
     * throws.
     */
    private val rewardVideoAd: Lazy<RewardVideoAd> = lazy {
        RewardVideoAd(DisplayUtils.appContext!!, adInfo.platformAdId, this)
    }
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun load() {
        // The base load runs first, then the SDK request, whose results come back through this
        // adapter's listener methods.
        super.load()
        rewardVideoAd.value.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        rewardVideoAd.value.show()
    }


    override fun onAdShow() {
        // The price is the eCPM level times 100, so "2.5" becomes "250.0". A non-numeric level
        // gives "0.0", and a null or empty level is replaced by a decoded table value.
        onShowSuccessPrice(if (rewardVideoAd.value.getECPMLevel().isNullOrEmpty()) StringTable.decode("", "") else ((rewardVideoAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdClick() {
        onShowRequestedPrice(if (rewardVideoAd.value.getECPMLevel().isNullOrEmpty()) StringTable.decode("", "") else ((rewardVideoAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdFailed(message: String?) {
        // The SDK gives no error code, so -1 is passed with the message.
        onLoadFailedCode(-1, message)
    }

    override fun onAdSkip(time: Float) {
    }

    override fun onAdClose(playScale: Float) {
        onDismissed()
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {

    }

    override fun playCompletion() {

    }

    override fun onRewardVerify(verify: Boolean) {
        // Only a positive verification reaches the callback, and nothing happens if no callback
        // was set.
        if (verify) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }

    override fun onAdLoaded() {
        // Load success always reports a numeric price, so a null or unparsable level gives "0.0".
        onLoadSuccessDefault(((rewardVideoAd.value.getECPMLevel()?.toFloatOrNull() ?: 0f) * 100).toString())
    }

}
