/*
 * Lets a splash ad from the GroMore mediation SDK run as a TopOn reward-video ad.
 * loadCustomNetworkAd checks the server parameters into a SplashAdConfig, initialises the SDK and
 * requests a splash ad. The private listener stores the rendered ad in mCSJSplashAd, then reports
 * either a C2S bid or a cache load, depending on isC2SBidding. show must follow a successful
 * render: it turns splash callbacks into reward-video callbacks and puts the ad view in a
 * full-screen dialog.
 */
package com.b.w.ad.topon.customadapter

import adapter.kuaishou.EcpmInfoReader
import adapter.kuaishou.FullScreenDialog
import adapter.kuaishou.SplashAdConfig
import app.util2.StringDecoder
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.alex.AlexGromoreInitManager
import com.alex.AlexGromoreUtil
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATInitMediation
import com.anythink.core.api.MediationInitCallback
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class GromoreSplashBidding2RewardVideoAdapter : CustomRewardVideoAdapter() {
    /**
     * Only startBiddingRequest sets this, and onSplashRenderSuccess reads it to choose between
     * reporting a bid price and a plain cache load.
     */
    var isC2SBidding = false
    var slotId: String? = null
    /**
     * Only onSplashAdShow fills this, so getNetworkInfoMap returns null until the ad has appeared.
     */
    private var networkInfoMap: Map<String, Any?>? = null
    var mATConfig: SplashAdConfig? = null
    var mCSJSplashAd: CSJSplashAd? = null
    private var splashDialog: FullScreenDialog? = null

    override fun destory() {
        // Does nothing while no ad has rendered, because mCSJSplashAd is still null.
        mCSJSplashAd?.mediationManager?.destroy()
    }

    override fun getNetworkInfoMap(): Map<String, Any>? {
        return networkInfoMap as? Map<String, Any>
    }

    override fun getNetworkName(): String? {
        return AlexGromoreInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String? {
        return slotId
    }

    override fun getNetworkSDKVersion(): String? {
        return AlexGromoreInitManager.getInstance().networkVersion
    }

    fun initAndVerifyRequestParams(
        ctx: Context,
        serverExtras: Map<String, Any>,
        localExtras: Map<String, Any>
    ): Boolean {
        // Both the app ID and the slot ID must be non-empty; slotId is assigned even when the
        // check fails.
        val appId: String = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode("", ""))
        slotId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode("", ""))
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId)) {
            // onSuccess in loadCustomNetworkAd dereferences mATConfig with !!, so this has to run
            // before the SDK init callback.
            mATConfig = SplashAdConfig(ctx, serverExtras)
            mATConfig!!.applyRequestInfo(localExtras)
            return true
        } else {
            return false
        }
    }

    override fun isAdReady(): Boolean {
        val ad = mCSJSplashAd
        return ad != null && ad.mediationManager.isReady
    }

    override fun loadCustomNetworkAd(
        ctx: Context?,
        serverExtras: Map<String, Any>,
        localExtras: Map<String, Any>
    ) {
        // A non-Activity context fails the load at once; past this check ctx is smart-cast to
        // Activity for the rest of the method.
        if (ctx !is Activity) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }

        if (!initAndVerifyRequestParams(ctx, serverExtras, localExtras)) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }

        // Load failures come from three places: the init callback here, and the load and render
        // callbacks in SplashAdLoadListener.
        AlexGromoreInitManager.getInstance().initSDK(ctx, serverExtras, object : MediationInitCallback {
            override fun onFail(errorMsg: String) {
                notifyATLoadFail("", errorMsg)
            }

            override fun onSuccess() {
                val mediationAdSlot = MediationAdSlot.Builder().apply {
                    // Request info is optional; without it the mediation slot is built with
                    // defaults.
                    if (mATConfig!!.requestInfo != null) {
                        setMediationSplashRequestInfo(mATConfig!!.requestInfo)
                    }
                }

                val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(slotId)
                    .setImageAcceptedSize(mATConfig!!.width, mATConfig!!.height)
                    .setMediationAdSlot(mediationAdSlot.build())
                    .build()

                val adNative = TTAdSdk.getAdManager().createAdNative(ctx)
                // The listener keeps a reference to this adapter so that render callbacks can
                // store the ad and notify TopOn; mFetchAdTimeout bounds the request.
                adNative.loadSplashAd(adSlot, SplashAdLoadListener(this@GromoreSplashBidding2RewardVideoAdapter), mFetchAdTimeout)
            }
        })
    }

    override fun show(activity: Activity) {
        // If no ad is ready, show returns without any callback to the impression listener.
        if (isAdReady()) {
            mCSJSplashAd?.apply {
                setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdClick(ad: CSJSplashAd) {
                        mImpressionListener?.onRewardedVideoAdPlayClicked()
                    }

                    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                        // Map the splash close type to the reward video dismiss type
                        when (closeType) {
                            1 -> mDismissType = 2
                            2 -> mDismissType = 3
                            3 -> mDismissType = 4
                        }
                        mImpressionListener?.onRewardedVideoAdClosed()
                        splashDialog?.dismiss()
                    }

                    override fun onSplashAdShow(ad: CSJSplashAd) {
                        networkInfoMap = EcpmInfoReader.extractEcpmInfo(ad)
                        mImpressionListener?.onRewardedVideoAdPlayStart()
                        // The reward fires when the splash appears, not when it finishes.
                        mImpressionListener?.onReward()
                    }
                })

                val adView = splashView
                // An Android view can have only one parent, so the splash view is detached before
                // the dialog adopts it; otherwise adding it would throw IllegalStateException.
                adView?.let { splash ->
                    val p = splash.parent
                    if (p is ViewGroup) {
                        p.removeView(splash)
                    }
                }

                // A new dialog is created on each show and stays referenced so that
                // onSplashAdClose can dismiss it.
                splashDialog = FullScreenDialog(activity)
                splashDialog?.show()
                splashDialog?.replaceContent(adView)
            }
        }
    }

    override fun startBiddingRequest(
        ctx: Context?,
        serverExtras: Map<String, Any>,
        localExtras: Map<String, Any>,
        listener: ATBiddingListener?
    ): Boolean {
        isC2SBidding = true
        loadCustomNetworkAd(ctx, serverExtras, localExtras)
        // Always returns true. The real bid result arrives later through reportBiddingResult, or a
        // failure arrives through notifyATLoadFail.
        return true
    }

    private class SplashAdLoadListener(val adapter: GromoreSplashBidding2RewardVideoAdapter) : TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadFail(error: CSJAdError) {
            adapter.notifyATLoadFail("${error.code}", error.msg)
        }

        /**
         * Nothing is stored here; the adapter keeps the ad only after rendering succeeds.
         */
        override fun onSplashLoadSuccess(ad: CSJSplashAd) {

        }

        /**
         * Render failure counts as a load failure, so isAdReady stays false.
         */
        override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {

            adapter.notifyATLoadFail("${error.code}", error.msg)
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd) {
            adapter.mCSJSplashAd = ad
            if (adapter.isC2SBidding) {
                // The bid is reported on the network request thread rather than inside the SDK
                // callback.
                adapter.runOnNetworkRequestThread { reportBiddingResult(adapter) }
            } else {
                adapter.mLoadListener?.onAdCacheLoaded()
            }
        }


        companion object {
            // Reports the best cached price as the C2S bidding result
            fun reportBiddingResult(adapter: GromoreSplashBidding2RewardVideoAdapter) {
                try {
                    if (adapter.mBiddingListener != null) {
                        // The eCPM comes from the mediation cache for the rendered ad.
                        val ecpm = AlexGromoreUtil.getBestPriceInCacheNew(adapter.mCSJSplashAd)
                        adapter.mBiddingListener.onC2SBiddingResultWithCache(
                            ATBiddingResult.success(ecpm, "${System.currentTimeMillis()}", null, ATAdConst.CURRENCY.RMB), null
                        )
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
