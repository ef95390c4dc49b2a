/*
 * Adapts a GDT SDK full-screen unified interstitial ad so that TopOn mediation can run it as a
 * reward video. loadCustomNetworkAd reads the server parameters and initializes the SDK through
 * MediationManager. After that it either hands the load to GDTATAdapter or builds a
 * UnifiedInterstitialAD whose listener turns SDK callbacks into TopOn load, bidding and impression
 * callbacks. Every method shares the unifiedInterstitialAD, unitId, payload and isExtraLoad
 * fields. startBiddingRequest must set isExtraLoad before loading, because that flag decides
 * whether a received ad reports a bid price or a load success. show expects a completed load, and
 * destory releases the ad.
 */
package com.b.w.ad.topon.customadapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.util2.StringDecoder
import adapter.kuaishou.AdBiddingNotifier as GdtAdInfo
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBidRequestInfoListener
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATInitMediation
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.gdt.GDTATAdapter
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.network.gdt.GDTDownloadFirmInfo
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.compliance.DownloadConfirmListener
import com.qq.e.comm.util.AdError
import java.lang.ref.WeakReference

/**
 * 接入腾讯联盟聚合
 */
class TencentFullVideoBidding2RewardVideoAdapter: CustomRewardVideoAdapter(), UnifiedInterstitialMediaListener {
    // 广告展现实例
    var unifiedInterstitialAD: UnifiedInterstitialAD? = null

    // GDT AppId
    var appId: String? = null
    // GDT 广告位Id
    var unitId: String? = null
    // 竞价响应
    var payload: String? = null
    // 点击确认
    var adClickConfirmStatus = false
    // 静默加载
    var isExtraLoad = false
    /**
     * Log tag that show uses when it writes its log line.
     */
    var TAG = "GDTATInterstitialAdapter"

    /**
     * Does nothing while no ad is held. Otherwise it registers this adapter as the media listener
     * so that the onVideo callbacks below reach mImpressionListener, and it shows the ad only when
     * an activity is given. The log line runs even when activity is null.
     */
    override fun show(activity: Activity?) {
        unifiedInterstitialAD?.run {
            this.setMediaListener(this@TencentFullVideoBidding2RewardVideoAdapter)
            activity?.run {
                showFullScreenAD(activity)
            }
            Log.e(TAG, StringDecoder.decode("", ""))
        }
    }

    /**
     * Detaches the media listener before destroying the ad so that no video callbacks arrive
     * afterwards. It then clears the field so that isAdReady returns false and show does nothing
     * until the next load.
     */
    override fun destory() {
        unifiedInterstitialAD?.run {
            this.setMediaListener(null)
            destroy()
            unifiedInterstitialAD = null
        }
    }

    /**
     * Media-listener callbacks from here to onVideoPageClose are live only after show has
     * registered this adapter; the SDK's video completion becomes TopOn's play-end event.
     */
    override fun onVideoComplete() {
        mImpressionListener?.onRewardedVideoAdPlayEnd()
    }

    /**
     * The numeric SDK error code becomes a string by concatenation, for example code 5004 becomes
     * "5004".
     */
    override fun onVideoError(adError: AdError) {
        mImpressionListener?.onRewardedVideoAdPlayFailed("" + adError.errorCode, adError.errorMsg)
    }

    /**
     * These video stages have no TopOn counterpart here, so they report nothing.
     */
    override fun onVideoInit() {}


    override fun onVideoLoading() {}
    override fun onVideoReady(duration: Long) {}
    /**
     * onADExposure also calls onRewardedVideoAdPlayStart, so one showing can reach this TopOn
     * event through both paths.
     */
    override fun onVideoStart() {
        mImpressionListener?.onRewardedVideoAdPlayStart()
    }

    override fun onVideoPause() {}

    override fun onVideoPageOpen() {}

    override fun onVideoPageClose() {}

    /**
     * This method returns your SDK version which shows in TopOn.
     */
    override fun getNetworkSDKVersion(): String? {
        // Version and name both come from the shared GDTATInitManager singleton instead of being
        // held by this adapter.
        return GDTATInitManager.getInstance().networkVersion
    }

    /**
     * This method returns your SDK name which shows in TopOn.
     */
    override fun getNetworkName(): String? {
        return GDTATInitManager.getInstance().networkName
    }

    /**
     * Marks the load as a bidding request and starts loading the ad.
     */
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // 静默竞价
        isExtraLoad = true
        // isExtraLoad is set before loading, so onADReceive sends the price to the inherited
        // mBiddingListener and does not call mLoadListener.onAdDataLoaded.
        loadCustomNetworkAd(context, serverExtra, localExtra)
        return true
    }

    /**
     * Entry point for both normal and bidding loads: it parses parameters, validates them,
     * initializes asynchronously, then picks a load path inside the init callback.
     */
    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?
    ) {
        // GDT 初始化
        applyServerParams(serverExtra)
        // Fails before any SDK initialization when either identifier is missing, so nothing is
        // built for an unusable placement.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }
        MediationManager.instance.initManager()
            .initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onSuccess() {
                    // A mixed-format type of 0 hands the whole load to a new GDTATAdapter through
                    // thirdPartyLoad; any other value builds the ad in this class.
                    if (getMixedFormatAdType() == 0) {
                        thirdPartyLoad(GDTATAdapter(), context, serverExtra, localExtra)
                    } else {
                        loadAdWithLocalExtra(context, serverExtra, localExtra)
                    }
                }

                // An initialization failure is reported as a load failure carrying the SDK's
                // message.
                override fun onFail(errorMsg: String) {
                    notifyATLoadFail("", errorMsg)
                }
            })
    }
    /**
     * Overwrites appId, unitId and payload on every call, so values from an earlier load never
     * survive. A non-empty payload later selects the token constructor of UnifiedInterstitialAD.
     */
    fun applyServerParams(serverExtra: Map<String, Any>) {
        appId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
        unitId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
        payload = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
    }

    //  广告配置
    fun applyVideoOptions(serverExtra: Map<String, Any>) {
        // Each option has a default, used when serverExtra lacks it: mute 0, policy 1, max
        // duration -1. Nothing is applied unless an ad already exists, so this must run after the
        // ad is constructed.
        val autoPlayMuted = ATInitMediation.getIntFromMap(serverExtra, StringDecoder.decode("", ""), 0)
        val autoPlayPolicy =
            ATInitMediation.getIntFromMap(serverExtra, StringDecoder.decode("", ""), 1)
        val maxVideoDuration =
            ATInitMediation.getIntFromMap(serverExtra, StringDecoder.decode("", ""), -1)
        if (unifiedInterstitialAD != null) {
            // Only the value 1 mutes. For example, autoPlayMuted 1 mutes both autoplay and the
            // detail page, while 0 or 2 leaves both with sound.
            val builder = VideoOption.Builder()
                .setAutoPlayMuted(if (autoPlayMuted == 1) true else false)
                .setDetailPageMuted(if (autoPlayMuted == 1) true else false)
                .setAutoPlayPolicy(autoPlayPolicy)
            val videoOption = builder.build()
            unifiedInterstitialAD!!.setVideoOption(videoOption)
            // The default -1 leaves the SDK's max duration untouched; for example, 30 would be
            // passed through as is.
            if (maxVideoDuration != -1) {
                unifiedInterstitialAD!!.setMaxVideoDuration(maxVideoDuration)
            }
        }
    }

    /**
     * Builds and loads the ad in this class. The download-confirm flag is read from localExtra
     * with a default of false, and an Activity context is required.
     */
    fun loadAdWithLocalExtra(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?
    ) {
        adClickConfirmStatus =
            ATInitMediation.getBooleanFromMap(localExtra, StringDecoder.decode("", ""), false)
        // The SDK ad is constructed with this context, so any non-Activity context ends the load
        // as a failure.
        if (context !is Activity) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }
        // 广告监听
        val mListener: UnifiedInterstitialADListener = object : UnifiedInterstitialADListener {
            // The download-confirm listener is attached only once the ad is received, and only
            // when adClickConfirmStatus is set.
            override fun onADReceive() {
                // 二次确认
                if(unifiedInterstitialAD!=null && adClickConfirmStatus){
                    unifiedInterstitialAD!!.setDownloadConfirmListener(AppDownloadConfirmListener(this@TencentFullVideoBidding2RewardVideoAdapter))
                }
                if (isExtraLoad) {
                    if (mBiddingListener != null && unifiedInterstitialAD != null) {
                        // ecpm is reported in RMB cents; for example, an ecpm of 150 becomes a bid
                        // of 150.0 cents. The GdtAdInfo wrapper keeps the ad so the bid outcome
                        // can refer back to it.
                        val price = unifiedInterstitialAD!!.ecpm
                        val adInfo: GdtAdInfo = GdtAdInfo(unifiedInterstitialAD)
                        mBiddingListener.onC2SBiddingResultWithCache(
                            ATBiddingResult.success(
                                price.toDouble(),
                                "" + System.currentTimeMillis(), adInfo, ATAdConst.CURRENCY.RMB_CENT
                            ), null
                        )
                    }
                } else {
                    //Callback of load success
                    mLoadListener?.onAdDataLoaded()
                }
            }

            override fun onVideoCached() {

            }

            // The SDK's code and message are forwarded unchanged to TopOn as a load failure.
            override fun onNoAD(adError: AdError) {
                // 失败的回调；
                notifyATLoadFail("" + adError.errorCode, adError.errorMsg)
            }

            override fun onADOpened() {}
            // In a non-bidding load, onADReceive reports data loaded first, and this render
            // callback then reports the cache as loaded.
            override fun onRenderSuccess() {
                // 渲染成功的回调；
                //Callback of load success
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded()
                }
            }

            override fun onRenderFail() {
                // 渲染失败的回调；
                notifyATLoadFail("", StringDecoder.decode("", ""))
            }

            // Exposure reporting is wrapped so that any Throwable it raises is swallowed and
            // cannot stop the impression callbacks that follow. The WeakReference keeps the report
            // from holding the ad alive.
            override fun onADExposure() {
                // 广告曝光的回调
                try {
                    val manager = MediationManager.instance.initManager()
                    manager.reportExposure(
                        trackingInfo.t(),
                        WeakReference<UnifiedInterstitialAD>(unifiedInterstitialAD)
                    )
                } catch (e: Throwable) {
                }
                // Exposure is reported as play start and then immediately as the reward, so the
                // reward is granted on exposure rather than on video completion.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart()
                }
                //Only used for reward ad.
                if (mImpressionListener != null) {
                    mImpressionListener.onReward()
                }
            }

            override fun onADClicked() {
                // 广告点击的回调；
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked()
                }
            }

            override fun onADLeftApplication() {
                // 因为广告点击，即将打开第三方应用时回调，一般是跳转到 AppStore 的回调；
            }

            // The SDK ad is destroyed on close but the field is left set; only destory clears it.
            override fun onADClosed() {
                // 插屏广告关闭时的回调；
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed()
                }
                unifiedInterstitialAD?.destroy()
            }
        }

        // The payload constructor is used only for a non-bidding load that has a payload. For
        // example, a bidding load with a payload still uses the plain constructor plus load params
        // built from serverExtra.
        if (!TextUtils.isEmpty(payload) && !isExtraLoad) {
            unifiedInterstitialAD = UnifiedInterstitialAD(context, unitId, mListener, null, payload)
        } else {
            unifiedInterstitialAD = UnifiedInterstitialAD(context, unitId, mListener)
            // 设置加载广告的自定义参数
            unifiedInterstitialAD!!.setLoadAdParams(MediationManager.instance.buildLoadAdParams(serverExtra))
        }
        // 广告必要配置
        if (unifiedInterstitialAD == null) return
        // Fixed video settings are applied: autoplay policy 1 with sound on for both autoplay and
        // the detail page.
        unifiedInterstitialAD!!.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false).build()
        )
        // 加载广告
        unifiedInterstitialAD!!.loadFullScreenAD()
    }

    /**
     * Returns false while no ad is held; otherwise the SDK's isValid decides.
     */
    override fun isAdReady(): Boolean {
        unifiedInterstitialAD?.run {
            return unifiedInterstitialAD!!.isValid // 判断广告是否有效
        }
        return false
    }

    /**
     * Returns null until applyServerParams or getBidRequestInfo has set unitId.
     */
    override fun getNetworkPlacementId(): String? {
        return unitId
    }

    override fun getMediationInitManager(): ATInitMediation? {
        return MediationManager.instance.initManager()
    }

    /**
     * Sets unitId before bidding starts, so getNetworkPlacementId has a value at that point. The
     * bid token request is delegated to the init manager, which reports through
     * bidRequestInfoListener.
     */
    override fun getBidRequestInfo(
        applicationContext: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        bidRequestInfoListener: ATBidRequestInfoListener?
    ) {
        unitId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""))
        MediationManager.instance.initManager().requestBidInfo(applicationContext, serverExtra, localExtra, bidRequestInfoListener)
    }

    // 二次确认监听
    private class AdDownloadConfirmListener(adapter: TencentFullVideoBidding2RewardVideoAdapter) :
        DownloadConfirmListener {
        /**
         * Keeps the adapter so each confirmation can read the adapter's current ad and impression
         * listener.
         */
        private val adapter: TencentFullVideoBidding2RewardVideoAdapter

        init {
            this.adapter = adapter
        }

        /**
         * Packs the link, scene number and SDK callback into a GDTDownloadFirmInfo and hands it to
         * mImpressionListener. Nothing is forwarded once destory has cleared the ad.
         * loadFullScreenAd attaches this listener.
         */
        override fun onDownloadConfirm(
            activity: Activity?,
            i: Int,
            url: String?,
            downloadConfirmCallBack: DownloadConfirmCallBack?
        ) {
            if (adapter.unifiedInterstitialAD != null) {
                val data = GDTDownloadFirmInfo()
                data.appInfoUrl = url
                data.scenes = i
                data.confirmCallBack = downloadConfirmCallBack
                adapter.mImpressionListener?.onDownloadConfirm(activity, data)
            }
        }
    }

    private class AppDownloadConfirmListener(adapter: TencentFullVideoBidding2RewardVideoAdapter) :
        DownloadConfirmListener {
        private val adapter: TencentFullVideoBidding2RewardVideoAdapter

        init {
            this.adapter = adapter
        }

        /**
         * Has the same body as AdDownloadConfirmListener. loadAdWithLocalExtra attaches this
         * listener.
         */
        override fun onDownloadConfirm(
            activity: Activity?,
            i: Int,
            url: String?,
            downloadConfirmCallBack: DownloadConfirmCallBack?
        ) {
            if (adapter.unifiedInterstitialAD != null) {
                val data = GDTDownloadFirmInfo()
                data.appInfoUrl = url
                data.scenes = i
                data.confirmCallBack = downloadConfirmCallBack
                adapter.mImpressionListener?.onDownloadConfirm(activity, data)
            }
        }
    }

    /**
     * Follows the same path as loadAdWithLocalExtra but takes no localExtra, so
     * adClickConfirmStatus keeps whatever value it already has.
     */
    fun loadFullScreenAd(context: Context, serverExtra: Map<String, Any>) {
        if (context !is Activity) {
            notifyATLoadFail("", StringDecoder.decode("", ""))
            return
        }
        val listener: UnifiedInterstitialADListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                // 二次确认
                if (unifiedInterstitialAD != null && adClickConfirmStatus) {
                    unifiedInterstitialAD!!.setDownloadConfirmListener(
                        AdDownloadConfirmListener(
                            this@TencentFullVideoBidding2RewardVideoAdapter
                        )
                    )
                }
                // The same bidding split as the other listener: a bidding load reports ecpm in RMB
                // cents, and any other load reports data loaded.
                if (isExtraLoad) {
                    if (mBiddingListener != null && unifiedInterstitialAD != null) {
                        val price = unifiedInterstitialAD!!.ecpm
                        val adInfo = GdtAdInfo(unifiedInterstitialAD)
                        mBiddingListener.onC2SBiddingResultWithCache(
                            ATBiddingResult.success(
                                price.toDouble(),
                                "" + System.currentTimeMillis(), adInfo, ATAdConst.CURRENCY.RMB_CENT
                            ), null
                        )
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdDataLoaded()
                    }
                }
            }

            override fun onVideoCached() {
            }

            override fun onNoAD(adError: AdError) {
                notifyATLoadFail("" + adError.errorCode, adError.errorMsg)
            }

            override fun onADOpened() {
            }

            override fun onRenderSuccess() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded()
                }
            }

            override fun onRenderFail() {
                notifyATLoadFail("", StringDecoder.decode("", ""))
            }

            // Exposure reporting, play start and reward happen in the same order as in
            // loadAdWithLocalExtra's listener.
            override fun onADExposure() {
                // 广告曝光的回调；

                try {
                    val manager = MediationManager.instance.initManager()
                    manager.reportExposure(
                        trackingInfo.t(),
                        WeakReference<UnifiedInterstitialAD>(unifiedInterstitialAD)
                    )
                } catch (e: Throwable) {
                }
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart()
                }
                //Only used for reward ad.
                if (mImpressionListener != null) {
                    mImpressionListener.onReward()
                }
            }

            override fun onADClicked() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked()
                }
            }

            override fun onADLeftApplication() {}
            override fun onADClosed() {
                // 插屏广告关闭时的回调；
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed()
                }
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD!!.destroy()
                }
            }
        }
        // Picks the constructor by the same payload rule as loadAdWithLocalExtra; the plain
        // constructor again gets load params from serverExtra.
        if (!TextUtils.isEmpty(payload) && !isExtraLoad) {
            unifiedInterstitialAD = UnifiedInterstitialAD(context, unitId, listener, null, payload)
        } else {
            unifiedInterstitialAD = UnifiedInterstitialAD(context, unitId, listener)
            MediationManager.instance.initManager()
            unifiedInterstitialAD!!.setLoadAdParams(MediationManager.instance.buildLoadAdParams(serverExtra))
        }
        // The same fixed video settings and load start as in loadAdWithLocalExtra, run here only
        // when construction left an ad in the field.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD!!.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false)
                    .setDetailPageMuted(false).build()
            )
            unifiedInterstitialAD!!.loadFullScreenAD()
        }
    }
}
