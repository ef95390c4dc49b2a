/*
 * Wraps an ATRewardVideoAd so the AnythinkSourceAdapter base class can drive loading, pricing and
 * showing, while the SDK's listener callbacks are passed back into base-class hooks. The
 * constructor creates the SDK object straight away, registers this adapter as its listener and
 * attaches a local extra map holding slot details serialized as JSON. getPrice reads the top
 * cached ad status, so it depends on an earlier load. A reward is forwarded to whichever
 * RewardVerifyCallback was set last. After destroy, the calls on the nullable ad reference do
 * nothing.
 */
package app.ads2

import app.ads.stubTwo.DisplayUtils

import app.ads.AdSlotRequest
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import app.ads.AdEventListener

import ad.network.adapter.AdEventHelper

import android.app.Activity
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry

import app.util2.StringTable

import org.json.JSONObject

class RewardVideoAdapter(
    adInfo: AdSlotRequest,
) : AnythinkSourceAdapter(adInfo), ATRewardVideoListener, RewardVerifiable {

    /**
     * Built on first access, which happens in init through extraMap, so DisplayUtils.appContext
     * must already be non-null when the adapter is constructed or the !! throws.
     */
    private val infoJson: JSONObject by lazy {
        JSONObject().apply {
            put(StringTable.decode("", ""), DisplayUtils.appContext!!.packageName)
            put(StringTable.decode("", ""), adInfo.slotId)
            put(StringTable.decode("", ""), adInfo.platformAdId)
            put(StringTable.decode("", ""), adInfo.adHeight)
        }
    }
    private val extraMap : Map<String, Any> by lazy {
        mutableMapOf<String, Any>().apply {
            this[StringTable.decode("", "")] = infoJson.toString()
        }
    }
    /**
     * Stays null until setRewardVerifyCallback runs, so a reward that arrives earlier is dropped
     * silently.
     */
    private var verifyCallback: RewardVerifyCallback? = null

    private var rewardVideoAd: ATRewardVideoAd? = null
    init {
        // Uses the application context when no provider or current activity is available.
        val currentActivity =DisplayUtils.getConfig().activityProvider?.currentActivity?: DisplayUtils.appContext!!
        rewardVideoAd = ATRewardVideoAd(currentActivity, adInfo.platformAdId)
        rewardVideoAd!!.setAdListener(this)
        rewardVideoAd!!.setLocalExtra(extraMap)
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        verifyCallback = onRewardVerifyCallback
    }

    override fun load() {
        // The base-class load runs before the status listener is attached and the SDK load starts.
        super.load()
        rewardVideoAd?.setAdSourceStatusListener(this.statusListener)
        rewardVideoAd?.load()
    }

    override fun getPrice(): Int {
        return priceOf(rewardVideoAd?.checkAdStatus()?.atTopAdInfo)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", parentView)
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // With the reference cleared, load, show and getPrice skip the SDK through safe calls, and
        // priceOf receives null.
        rewardVideoAd = null
    }

    override fun onReward(p0: ATAdInfo) {
        this.verifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo) {
        onDismissed()
    }

    override fun onRewardedVideoAdFailed(p0: AdError) {
       // A non-numeric SDK code becomes 0; for example "2001" gives 2001 and "abc" gives 0.
       this.onLoadFailedCode(p0.code.toIntOrNull()?: 0,p0.desc)
    }

    override fun onRewardedVideoAdLoaded() {
        // On success, startRequest receives the top ad info, the data gathered from the SDK object
        // and its request id.
        this.startRequest(rewardVideoAd?.checkAdStatus()?.atTopAdInfo,GatherEntry.gather(this.rewardVideoAd),GatherEntry.getRequestId(this.rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo) {
        dispatchAdLoad(p0, GatherEntry.getRequestId(this.rewardVideoAd))
    }

    /**
     * Nothing happens on play end; reward and dismissal come through onReward and
     * onRewardedVideoAdClosed.
     */
    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo) {

    }

    override fun onRewardedVideoAdPlayFailed(p0: AdError, p1: ATAdInfo) {
       this.onShowFailedCode(p0.code.toIntOrNull()?: 0,p0.desc)
    }

    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo) {
        dispatchAdStart(p0, GatherEntry.getRequestId(this.rewardVideoAd))
    }
}
