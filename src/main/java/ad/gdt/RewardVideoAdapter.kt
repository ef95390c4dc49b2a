/*
 * Wraps the SDK's RewardVideoAD so it fits the BaseAdapter lifecycle. The SDK object is built at
 * construction with this adapter as its listener; load() starts the fetch and doShow() records a
 * show event before playing the video in the given activity. SDK callbacks are relayed to
 * BaseAdapter hooks for load success, show success, click, close and error. onReward goes to the
 * callback stored by setRewardVerifyCallback, so a reward that arrives before that callback is set
 * is not passed on.
 */
package ad.gdt

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import app.ads.stubTwo.DisplayUtils as SdkHolder
import app.util2.StringTable.StringDecoder
import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class RewardVideoAdapter(adInfo: AdSlotRequest) : BaseAdapter(adInfo), RewardVideoADListener,
    RewardVerifiable {

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    var rewardAd: RewardVideoAD? = null

    private var rewardVerifyCallback: RewardVerifyCallback? = null

    init {
        // appContext is force-unwrapped, so building this adapter before the holder has a context
        // throws NullPointerException.
        rewardAd =  RewardVideoAD(SdkHolder.appContext!!, adInfo.platformAdId, this)

    }

    override fun load() {
        super.load()
        rewardAd?.loadAD()

    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventHelper.trackShow("","",activity, "","",parentView)
        rewardAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardAd?.let {
            // Only drops the reference; after this, click and show callbacks guarded by
            // rewardAd?.let do nothing.
            rewardAd = null
        }
    }

    override fun onADClick() {
        rewardAd?.let { onShowRequested() }
    }

    override fun onADClose() {
        onDismissed()
    }

    override fun onADExpose() {

    }

    override fun onADLoad() {
        // Reports success together with data gathered from the loaded ad object.
        onLoadSuccessDefault(StringDecoder.decode("", ""), GatherEntry.gather(rewardAd))
    }

    override fun onADShow() {
        rewardAd?.let {
            onShowSuccessWithId()
        }
    }

    override fun onError(p0: AdError?) {
        // Null error fields are passed through as null code and message.
        onLoadFailedCode(p0?.errorCode, p0?.errorMsg)
    }

    override fun onReward(map: Map<String, Any>) {
        //达到奖励条件，通知回调
        rewardVerifyCallback?.let {
            it.onRewardVerified()
        }
    }

    override fun onVideoCached() {

    }

    override fun onVideoComplete() {

    }

}
