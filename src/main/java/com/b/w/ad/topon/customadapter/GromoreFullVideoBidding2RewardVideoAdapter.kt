/*
 * Adapts a Gromore full-screen video ad to the rewarded-video adapter, for both plain loads and
 * client-side (C2S) bidding. A load first checks that the context is an Activity and that the app
 * id and slot id are present, builds mATConfig, initialises the Gromore SDK, and then requests the
 * ad with a FullScreenLoadListener. That listener stores the cached ad in fullScreenAd and either
 * reports load success or, when isC2SBidding is set, reports the cached price. show then relays
 * the SDK's playback events to the impression listener, granting the reward at show time.
 */
package com.b.w.ad.topon.customadapter

import adapter.kuaishou.EcpmInfoReader
import adapter.kuaishou.SplashAdConfig
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.util2.StringDecoder
import com.alex.AlexGromoreInitManager
import com.alex.AlexGromoreUtil
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATInitMediation
import com.anythink.core.api.MediationInitCallback
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class GromoreFullVideoBidding2RewardVideoAdapter : CustomRewardVideoAdapter() {

    /**
     * Set by initAndVerifyRequestParams and also returned as the network placement id.
     */
    var slotId: String? = null
    /**
     * Stays null until initAndVerifyRequestParams succeeds. The load and bidding paths read it
     * with !!, so they rely on that step running first.
     */
    var mATConfig: SplashAdConfig? = null
    /**
     * Assigned only in onFullScreenVideoCached(ad). Until then isAdReady is false and show does
     * nothing.
     */
    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null
    /**
     * Filled from the ad's eCPM info on the first onAdShow. Before any show, getNetworkInfoMap
     * returns null.
     */
    private var networkInfoMap: Map<String, Any>? = null
    /**
     * Set only by startBiddingRequest. It decides whether the cached callback reports a price or
     * load success.
     */
    var isC2SBidding = false

    override fun loadCustomNetworkAd(context: Context?, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) {
        // The ad is created with this context, and any non-Activity context fails the load at
        // once.
        if (context !is Activity) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }
        val isValid = initAndVerifyRequestParams(context, serverExtra, localExtra)
        if (!isValid) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }
        // The slot is built only after SDK init succeeds. An init failure is passed on as a load
        // failure with the SDK's message.
        AlexGromoreInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
            override fun onFail(message: String) {
                notifyATLoadFail("", message)
            }

            override fun onSuccess() {
                // mATConfig was assigned by the verify step above, before initSDK was called. The
                // ad is muted exactly when bidPrice is 0, for example 0 gives muted and 5 gives
                // sound on.
                val adSlot = AdSlot.Builder()
                    .setCodeId(slotId)
                    .setImageAcceptedSize(mATConfig!!.width, mATConfig!!.height)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(mATConfig!!.bidPrice == 0)
                            .build()
                    )
                // Only non-empty values are set: imageUrl becomes the slot's user id and
                // landingUrl its user data.
                if (!TextUtils.isEmpty(mATConfig!!.imageUrl)) {
                    adSlot.setUserID(mATConfig!!.imageUrl)
                }
                if (!TextUtils.isEmpty(mATConfig!!.landingUrl)) {
                    adSlot.setUserData(mATConfig!!.landingUrl)
                }
                val build = adSlot.build()
                TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(build, FullScreenLoadListener(this@GromoreFullVideoBidding2RewardVideoAdapter))
            }
        })
    }

    /**
     * Both ids must be non-empty, otherwise it returns false and leaves mATConfig unset. The local
     * extras are applied after the server extras, on the same config object.
     */
    fun initAndVerifyRequestParams(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>): Boolean {
        val appID: String = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
        slotId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(slotId)) {
            return false
        }
        mATConfig = SplashAdConfig(context, serverExtra)
        mATConfig?.applyLocalMap(localExtra)
        return true
    }

    /**
     * Both the ad and its mediation manager are checked for null, so calling this before any ad
     * was cached does nothing.
     */
    override fun destory() {
        if (fullScreenAd != null) {
            if (fullScreenAd!!.mediationManager != null) {
                fullScreenAd!!.mediationManager.destroy()
            }
        }
    }

    override fun getNetworkName(): String? {
        return AlexGromoreInitManager.getInstance().getNetworkName()
    }

    override fun getNetworkSDKVersion(): String? {
        return AlexGromoreInitManager.getInstance().getNetworkVersion()
    }

    override fun getNetworkPlacementId(): String? {
        return slotId
    }

    override fun getNetworkInfoMap(): Map<String, Any>? {
        return networkInfoMap
    }

    /**
     * Checks for null before touching mediationManager, so an adapter with no cached ad reports
     * not ready.
     */
    override fun isAdReady(): Boolean {
        return fullScreenAd != null && fullScreenAd!!.mediationManager.isReady
    }

    override fun show(activity: Activity?) {
        if (isAdReady()) {
            // The listener is attached right before showing, so each show replaces any earlier
            // listener.
            fullScreenAd!!.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    networkInfoMap = EcpmInfoReader.extractEcpmInfo(fullScreenAd) as Map<String, Any>?
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart()
                    }
                    // The full-screen video stands in for a rewarded one, so the reward is granted on show.
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward()
                    }
                }

                override fun onAdVideoBarClick() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked()
                    }
                }

                override fun onAdClose() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed()
                    }
                }

                override fun onVideoComplete() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd()
                    }
                }

                // Skipping triggers no callback. onRewardedVideoAdClosed is then sent from
                // onAdClose.
                override fun onSkippedVideo() {}
            })
            fullScreenAd!!.showFullScreenVideoAd(activity)
        }
    }

    /**
     * Reuses the normal load path with isC2SBidding set, so the price is reported later from the
     * cached callback and this return value does not wait for it.
     */
    override fun startBiddingRequest(context: Context?, serverExtra: Map<String, Any>, localExtra: Map<String, Any>, biddingListener: ATBiddingListener?): Boolean {
        isC2SBidding = true
        loadCustomNetworkAd(context, serverExtra, localExtra)
        return true
    }

    /**
     * Reports load errors as load failures, with the numeric code turned into a string.
     */
    class FullScreenLoadListener(private val adapter: GromoreFullVideoBidding2RewardVideoAdapter?) : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String) {
            adapter!!.notifyATLoadFail("" + code, message)
        }

        /**
         * The ad object is taken only from the cached callback with the ad argument, so these two
         * callbacks do nothing.
         */
        override fun onFullScreenVideoAdLoad(ttAdSplashAd: TTFullScreenVideoAd) {
        }

        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ttAdSplashAd: TTFullScreenVideoAd) {
            adapter!!.fullScreenAd = ttAdSplashAd
            // In C2S bidding the cached price is reported instead of the load callback.
            if (adapter.isC2SBidding) {
                // The bidding result is sent on the network request thread, not on the SDK's
                // callback thread.
                adapter.runOnNetworkRequestThread(Runnable { sendBiddingResult(adapter) })
            } else {
                if (adapter.mLoadListener != null) {
                    adapter.mLoadListener.onAdCacheLoaded()
                }
            }
        }

        companion object {
            /**
             * Reads the best cached price from the stored ad. It reports it with the current time
             * in milliseconds as the result token and the currency from mATConfig, so it needs
             * both fullScreenAd and mATConfig to be set.
             */
            private fun sendBiddingResult(adapter: GromoreFullVideoBidding2RewardVideoAdapter?) {
                val bidPriceInCacheNewF = AlexGromoreUtil.getBestPriceInCacheNew(adapter!!.fullScreenAd)
                adapter.mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPriceInCacheNewF, "" + System.currentTimeMillis(), null, adapter.mATConfig!!.currency), null)
            }
        }
    }

}
